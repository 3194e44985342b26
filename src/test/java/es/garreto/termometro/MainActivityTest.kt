/*
 * Robolectric tests that start MainActivity through its launcher intent and check, through
 * shadows, which URL the WebView last loaded and which activity was started. Each test seeds the
 * stored address before the activity is built, because onCreate reads it only once. The settings
 * round trip is played out by hand: the started intent builds a real SettingsActivity, its result
 * is fed back with receiveResult, and the reloaded URL is then checked.
 */
package es.garreto.termometro

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val url = "http://127.0.0.1:8080/public/termometro/index.html"

    // Starts the app as the launcher does, through the MAIN / LAUNCHER activity of the manifest.
    private fun launch(storedUrl: String?): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // A null argument leaves the store empty, so the first-launch branch runs. commit writes
        // synchronously, so the value is already there when onCreate reads it.
        if (storedUrl != null) {
            app.getSharedPreferences(SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(SettingsActivity.KEY_URL, storedUrl).commit()
        }
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Checks that the manifest's launcher entry is MainActivity, so these tests fail if the
        // launch target moves.
        assertEquals(MainActivity::class.java.name, intent?.component?.className)
        // setup runs create, start and resume, so the page load or the settings launch from
        // onCreate has already happened when the activity is returned.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun MainActivity.webView(): WebView = findViewById(R.id.webView)

    @Test
    fun startLoadsTheStoredAddress() {
        val activity = launch(url)

        assertEquals(url, shadowOf(activity.webView()).lastLoadedUrl)
        // With an address stored, no settings screen is opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun firstLaunchOpensSettingsWithTheFirstLaunchExtra() {
        val activity = launch(null)

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, started.component?.className)
        assertEquals(true, started.getBooleanExtra(SettingsActivity.EXTRA_FIRST_LAUNCH, false))
        // Nothing is loaded until an address has been configured.
        assertNull(shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun settingsButtonOpensSettingsAndASaveLoadsTheNewAddress() {
        val activity = launch(url)

        activity.findViewById<View>(R.id.btnSettings).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // A launch from the button carries no first-launch flag, so the default false comes back.
        assertFalse(started.getBooleanExtra(SettingsActivity.EXTRA_FIRST_LAUNCH, false))

        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup().get()
        settings.findViewById<EditText>(R.id.etServerUrl).setText("127.0.0.1:9090")
        settings.findViewById<View>(R.id.btnSave).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        // receiveResult delivers the result to the registered launcher callback, which sees
        // RESULT_OK and calls loadSavedUrl.
        shadowOf(activity).receiveResult(started, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)

        assertEquals("http://127.0.0.1:9090/public/termometro/index.html", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun progressBarShowsWhileAPageLoads() {
        val activity = launch(url)
        val webView = activity.webView()
        // The client is taken from the shadow and called directly, because no real page loads
        // under Robolectric.
        val client = shadowOf(webView).webViewClient
        val progressBar = activity.findViewById<View>(R.id.progressBar)

        client.onPageStarted(webView, url, null)
        assertEquals(View.VISIBLE, progressBar.visibility)
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, progressBar.visibility)
    }
}
