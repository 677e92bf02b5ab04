/*
 * Gives the Robolectric tests their common setup: a fresh backend before each test with BASE_URL
 * pointed at it, and the cache folder removed before and after. Helpers log in through the real
 * screen, pump the main looper until the server's replies arrive, read the latest toast, and find
 * or list visible texts in a view tree.
 */
package support

import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import backend.BackendServer
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.login.LoginActivity
import com.ginexpos.petshop.billing.service.AppPreferences
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each test gets the backend stand-in on a free port, with the app's server setting pointed at it. */
abstract class AppTest {

    lateinit var server: BackendServer
    /**
     * Each read builds a new AppPreferences on the application context.
     */
    val preferences get() = AppPreferences(RuntimeEnvironment.getApplication())

    /**
     * The app's cache folder. Robolectric resolves the code's absolute public-directory names from the file
     * system's root, so each test starts and ends with it removed.
     */
    val cacheFolder: File = Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.petshop.billing/.GinexPOS/")

    @Before
    fun startServer() {
        cacheFolder.deleteRecursively()
        server = BackendServer.start()
        preferences.setStr("BASE_URL", server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        cacheFolder.deleteRecursively()
    }

    /** Signs in through the login screen as a user would; returns that screen. */
    fun login(mobile: String = "9000000001", password: String = "owner123"): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.mobile).setText(mobile)
        activity.findViewById<EditText>(R.id.password).setText(password)
        // The toast shown before the click is kept so that the wait can detect a new one by
        // identity, even if its text is the same.
        val before = ShadowToast.getLatestToast()
        activity.findViewById<View>(R.id.loginButton).performClick()
        // The wait is skipped when a field is empty, because that is refused without a request;
        // otherwise it ends on a stored token or a new toast.
        if (mobile.isNotEmpty() && password.isNotEmpty()) waitFor { preferences.getStr("USERTOKEN") != null || ShadowToast.getLatestToast() !== before }
        return activity
    }

    /** Runs the main looper until the condition holds, as replies from the server arrive. */
    fun waitFor(condition: () -> Boolean) {
        // Gives up after ten seconds, idling 10 ms of looper time and then sleeping 10 ms of real
        // time so server threads can reply.
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** The text of the app's latest toast. */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.txtMsg)?.text?.toString()

    /**
     * Clicks the first view in depth-first order whose text matches exactly; it throws when no
     * view matches.
     */
    fun clickText(activity: Activity, text: String) = findText(activity.window.decorView, text)!!.performClick()

    fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        // The search returns the first match from a child and stops looking at later ones.
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
