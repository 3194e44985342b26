/*
 * Shows the page at the address stored in shared preferences inside a JavaScript-enabled WebView,
 * and sends the user to SettingsActivity to set that address. onCreate wires the binding, the
 * preferences and the WebView client before it calls loadSavedUrl, so the first load and the
 * first-launch branch find them ready. loadSavedUrl is the one path that reads and loads the
 * address. The settings launcher calls it again after a save, so a new address replaces the
 * current page.
 */
package es.garreto.termometro

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import es.garreto.termometro.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    /**
     * Both are assigned at the start of onCreate and read by loadSavedUrl, so that method must not
     * run before them.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var prefs: SharedPreferences

    // Al volver de la configuración con RESULT_OK se carga la dirección recién guardada
    private val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                loadSavedUrl()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Uses the same store name and key as SettingsActivity, so what it saves is what this
        // activity reads.
        prefs = getSharedPreferences(SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE)

        binding.webView.settings.javaScriptEnabled = true
        // Las páginas se abren dentro del WebView; la barra de progreso se ve mientras cargan
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                binding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }

        // The button starts SettingsActivity without the first-launch extra, so that screen reads
        // the extra as absent.
        binding.btnSettings.setOnClickListener {
            settingsLauncher.launch(Intent(this, SettingsActivity::class.java))
        }

        // Sin dirección guardada se pide la configuración antes de mostrar nada
        if (!loadSavedUrl()) {
            val intent = Intent(this, SettingsActivity::class.java)
            intent.putExtra(SettingsActivity.EXTRA_FIRST_LAUNCH, true)
            settingsLauncher.launch(intent)
        }
    }

    private fun loadSavedUrl(): Boolean {
        val url = prefs.getString(SettingsActivity.KEY_URL, null)?.trim()
        if (url.isNullOrEmpty()) {
            return false
        }
        binding.webView.loadUrl(url)
        return true
    }
}
