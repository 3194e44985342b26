/*
 * Robolectric tests of SettingsActivity. They cover the banner and the Cancel button for each mix
 * of stored address and first-launch flag, the two quick-fill buttons, the completion and
 * rejection rules of Save, the behaviour of Cancel and Back, and the generated view bindings. open
 * seeds the store before it builds the activity, because the screen reads the stored address when
 * it is created. Toast checks read ShadowToast's latest toast, so each check has to follow the
 * click that raises it.
 */
package es.garreto.termometro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import es.garreto.termometro.databinding.ActivityMainBinding
import es.garreto.termometro.databinding.ActivitySettingsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * The same named store both activities use. Robolectric gives each test a fresh application,
     * so every test starts with no stored address.
     */
    private fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences(SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The flag is always put as an extra, false by default, unlike MainActivity's button, which
     * leaves it out.
     */
    private fun open(storedUrl: String? = null, firstLaunch: Boolean = false): SettingsActivity {
        if (storedUrl != null) prefs().edit().putString(SettingsActivity.KEY_URL, storedUrl).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
            .putExtra(SettingsActivity.EXTRA_FIRST_LAUNCH, firstLaunch)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    private fun SettingsActivity.field(): EditText = findViewById(R.id.etServerUrl)
    private fun SettingsActivity.click(id: Int) = findViewById<View>(id).performClick()
    private fun SettingsActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun SettingsActivity.visibility(id: Int) = findViewById<View>(id).visibility

    @Test
    fun firstLaunchAsksForTheAddressWithoutCancel() {
        val activity = open(firstLaunch = true)

        assertEquals("⚡ Configuración Requerida", activity.text(R.id.tvBannerTitle))
        assertEquals(View.GONE, activity.visibility(R.id.btnCancel))
        assertEquals("http://192.168.1.", activity.field().text.toString())
        assertEquals(activity.field().length(), activity.field().selectionStart)
    }

    @Test
    fun storedAddressIsShownAndCanBeCancelled() {
        val activity = open("http://127.0.0.1/public/termometro/index.html")

        assertEquals("ℹ️ Configuración Actual", activity.text(R.id.tvBannerTitle))
        assertEquals("http://127.0.0.1/public/termometro/index.html", activity.field().text.toString())
        assertEquals(View.VISIBLE, activity.visibility(R.id.btnCancel))
    }

    @Test
    fun firstLaunchRequestWithStoredAddressStillShowsCancel() {
        // Cancel stays visible here even though the banner says the address is required. Its
        // visibility follows the stored address, not the flag.
        val activity = open("http://127.0.0.1/", firstLaunch = true)

        assertEquals("⚡ Configuración Requerida", activity.text(R.id.tvBannerTitle))
        assertEquals(View.VISIBLE, activity.visibility(R.id.btnCancel))
    }

    @Test
    fun quickFillLocalReplacesOnlyTextWithoutProtocol() {
        val activity = open()

        activity.field().setText("127.0.0.1")
        activity.click(R.id.btnQuickFillLocal)
        assertEquals("http://192.168.1.", activity.field().text.toString())

        activity.field().setText("https://127.0.0.1")
        activity.field().setSelection(0)
        activity.click(R.id.btnQuickFillLocal)
        assertEquals("https://127.0.0.1", activity.field().text.toString())
        assertEquals(activity.field().length(), activity.field().selectionStart)
    }

    @Test
    fun quickFillPathAppendsThePathOnceDroppingOneSlash() {
        val activity = open()

        activity.field().setText("http://127.0.0.1/")
        activity.click(R.id.btnQuickFillPath)
        activity.click(R.id.btnQuickFillPath)

        assertEquals("http://127.0.0.1/public/termometro/index.html", activity.field().text.toString())
        assertEquals(activity.field().length(), activity.field().selectionStart)
    }

    @Test
    fun saveRefusesEmptyOrPlaceholderText() {
        val activity = open()

        // Both blank text and the untouched prefix get the same toast. The test then checks that
        // nothing was stored and that the screen stays open.
        for (text in listOf("  ", "http://192.168.1.")) {
            activity.field().setText(text)
            activity.click(R.id.btnSave)
            assertEquals("Debe ingresar una URL o IP válida", ShadowToast.getTextOfLatestToast())
        }
        assertFalse(activity.isFinishing)
        assertNull(prefs().getString(SettingsActivity.KEY_URL, null))
    }

    @Test
    fun saveCompletesProtocolAndPathThenReturnsOk() {
        val activity = open()

        activity.field().setText(" 127.0.0.1:8080 ")
        activity.click(R.id.btnSave)

        assertEquals("http://127.0.0.1:8080/public/termometro/index.html",
            prefs().getString(SettingsActivity.KEY_URL, null))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveCompletesATrailingSlashAndKeepsAGivenPath() {
        val activity = open()
        val saved = mutableListOf<String?>()

        // A lone trailing slash counts as no path, so the default path is added and "https" is
        // kept. An existing path such as "/termometro.html" is kept as given. The same activity
        // accepts the second save after finishing on the first.
        for (text in listOf("https://127.0.0.1/", "127.0.0.1/termometro.html")) {
            activity.field().setText(text)
            activity.click(R.id.btnSave)
            saved += prefs().getString(SettingsActivity.KEY_URL, null)
        }

        assertEquals(listOf("https://127.0.0.1/public/termometro/index.html", "http://127.0.0.1/termometro.html"), saved)
    }

    @Test
    fun cancelAndBackStayWithoutStoredAddress() {
        val activity = open()

        // Without a stored address, Cancel and Back each show a toast with different wording and
        // leave the screen open.
        activity.click(R.id.btnCancel)
        assertEquals("Debe configurar la dirección del servidor para continuar", ShadowToast.getTextOfLatestToast())
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        assertEquals("Debe configurar la dirección del servidor antes de continuar", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun cancelAndBackLeaveWithStoredAddress() {
        val backed = open()
        // The address is written after the screen opened, so Back goes by what is stored at the
        // time of the press, not at creation.
        prefs().edit().putString(SettingsActivity.KEY_URL, "http://127.0.0.1/").commit()
        @Suppress("DEPRECATION")
        backed.onBackPressed()
        assertTrue(backed.isFinishing)

        val cancelled = open()
        cancelled.click(R.id.btnCancel)
        assertTrue(cancelled.isFinishing)
        // RESULT_CANCELED means MainActivity's launcher callback does not reload the page.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)
    }

    @Test
    fun bindingsInflateTheLayoutsAndNameAMissingView() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val main = ActivityMainBinding.inflate(inflater)
        assertEquals(R.id.webView, main.webView.id)
        assertEquals(R.id.btnSettings, main.btnSettings.id)

        val settings = ActivitySettingsBinding.inflate(inflater)
        assertEquals("Guardar", settings.btnSave.text.toString())
        (settings.tvSettingsSubtitle.parent as ViewGroup).removeView(settings.tvSettingsSubtitle)

        // With a required child removed, bind throws a NullPointerException whose message names
        // the missing view's resource id.
        val error = assertThrows(NullPointerException::class.java) { ActivitySettingsBinding.bind(settings.root) }
        assertEquals("Missing required view with ID: es.garreto.termometro:id/tvSettingsSubtitle", error.message)
    }
}
