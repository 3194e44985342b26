/*
 * Settings screen where the user enters the server URL, which is normalized and stored in private
 * SharedPreferences. onCreate reads any stored URL and the first-launch extra to choose the banner
 * text and whether cancel is shown. It then prefills the field and wires the quick-fill, save and
 * cancel handlers. Save trims the input and rejects placeholders, adds a scheme and the app path
 * when they are missing, writes synchronously and returns RESULT_OK. Cancel and back only leave
 * the screen when a non-empty URL is already stored.
 */
package es.garreto.termometro

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity() {

    private lateinit var etServerUrl: EditText
    private lateinit var btnSave: Button
    private lateinit var btnCancel: Button
    private lateinit var btnQuickFillLocal: Button
    private lateinit var btnQuickFillPath: Button
    private lateinit var bannerFirstLaunch: View
    private lateinit var tvBannerTitle: TextView
    private lateinit var tvBannerDesc: TextView
    private lateinit var prefs: SharedPreferences

    companion object {
        const val PREFS_NAME = "termometro_garreto_prefs"
        const val KEY_URL = "server_url"
        const val EXTRA_FIRST_LAUNCH = "extra_first_launch"
        /**
         * Appended on save when the entered URL has no path after the host.
         */
        const val PATH_APP = "/public/termometro/index.html"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

        etServerUrl = findViewById(R.id.etServerUrl)
        btnSave = findViewById(R.id.btnSave)
        btnCancel = findViewById(R.id.btnCancel)
        btnQuickFillLocal = findViewById(R.id.btnQuickFillLocal)
        btnQuickFillPath = findViewById(R.id.btnQuickFillPath)
        bannerFirstLaunch = findViewById(R.id.bannerFirstLaunch)
        tvBannerTitle = findViewById(R.id.tvBannerTitle)
        tvBannerDesc = findViewById(R.id.tvBannerDesc)

        // Trimmed, so a stored value of only spaces counts as empty; this drives the banner
        // choice, the prefill and whether cancel can close the screen.
        val savedUrl = prefs.getString(KEY_URL, null)?.trim()
        val isFirstLaunch = intent.getBooleanExtra(EXTRA_FIRST_LAUNCH, false)

        // Determinar si es la primera ejecución o si se modifica una existente
        if (isFirstLaunch || savedUrl.isNullOrEmpty()) {
            // Primera vez o sin configuración
            bannerFirstLaunch.visibility = View.VISIBLE
            tvBannerTitle.text = "⚡ Configuración Requerida"
            tvBannerDesc.text = "La app no tiene configurada la dirección del servidor en este dispositivo. Ingrésela a continuación y pulse 'Guardar' para almacenarla en el dispositivo."
            // In this branch cancel is hidden only when nothing is stored, so the first-launch
            // extra with an existing URL still allows cancelling.
            btnCancel.visibility = if (savedUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        } else {
            // Ya hay configuración previa guardada en el dispositivo
            bannerFirstLaunch.visibility = View.VISIBLE
            tvBannerTitle.text = "ℹ️ Configuración Actual"
            tvBannerDesc.text = "Dirección guardada en este dispositivo. Puede modificarla si la IP del servidor ha cambiado."
            btnCancel.visibility = View.VISIBLE
        }

        // Cargar URL guardada o precargar formato típico
        if (!savedUrl.isNullOrEmpty()) {
            etServerUrl.setText(savedUrl)
        } else {
            etServerUrl.setText("http://192.168.1.")
            // Cursor goes to the end so the user can type the last octet directly.
            etServerUrl.setSelection(etServerUrl.text.length)
        }

        // Quick Buttons
        btnQuickFillLocal.setOnClickListener {
            val currentText = etServerUrl.text.toString().trim()
            // Resets only when the field is empty or does not start with "http"; other text is
            // kept and only the cursor moves.
            if (currentText.isEmpty() || !currentText.startsWith("http")) {
                etServerUrl.setText("http://192.168.1.")
            }
            etServerUrl.setSelection(etServerUrl.text.length)
        }

        btnQuickFillPath.setOnClickListener {
            var currentText = etServerUrl.text.toString().trim()
            if (!currentText.contains("/public/termometro")) {
                // Limpiar slash final si existe
                if (currentText.endsWith("/")) {
                    currentText = currentText.substring(0, currentText.length - 1)
                }
                currentText += PATH_APP
                etServerUrl.setText(currentText)
                etServerUrl.setSelection(etServerUrl.text.length)
            }
        }

        // Botón Guardar (usa commit() para persistir de forma segura de inmediato en el dispositivo)
        btnSave.setOnClickListener {
            var newUrl = etServerUrl.text.toString().trim()

            if (newUrl.isEmpty() || newUrl == "http://" || newUrl == "https://" || newUrl == "http://192.168.1.") {
                Toast.makeText(this, "Debe ingresar una URL o IP válida", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Normalizar protocolo
            if (!newUrl.startsWith("http://") && !newUrl.startsWith("https://")) {
                newUrl = "http://$newUrl"
            }

            // Comprobar si tiene ruta; si no, anexar la ruta del garreto
            val afterProtocol = newUrl.substringAfter("://")
            if (!afterProtocol.contains("/")) {
                // Solo IP o host sin path
                newUrl = "$newUrl$PATH_APP"
            } else {
                // Si termina en '/', completar con la ruta del garreto
                if (newUrl.endsWith("/")) {
                    newUrl = "${newUrl}public/termometro/index.html"
                }
            }

            // Guardar usando commit() para que sea síncrono y se asegure su persistencia inmediata en el dispositivo
            val success = prefs.edit().putString(KEY_URL, newUrl).commit()
            if (success) {
                Toast.makeText(this, "Configuración guardada en el dispositivo", Toast.LENGTH_SHORT).show()
                // The caller receives RESULT_OK only after a successful write; cancel and back
                // finish without setting it.
                setResult(RESULT_OK)
                finish()
            } else {
                Toast.makeText(this, "Error al guardar en el dispositivo", Toast.LENGTH_SHORT).show()
            }
        }

        btnCancel.setOnClickListener {
            // Solo se puede cancelar si ya hay una URL previa guardada
            if (!savedUrl.isNullOrEmpty()) {
                finish()
            } else {
                Toast.makeText(this, "Debe configurar la dirección del servidor para continuar", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Reads the preferences at press time, so back stays blocked until a non-empty URL has
        // been stored.
        val savedUrl = prefs.getString(KEY_URL, null)?.trim()
        if (!savedUrl.isNullOrEmpty()) {
            super.onBackPressed()
        } else {
            Toast.makeText(this, "Debe configurar la dirección del servidor antes de continuar", Toast.LENGTH_SHORT).show()
        }
    }
}
