/*
 * Runs a full sign-in under Robolectric against the test server from AppTest and prints what each
 * screen shows instead of asserting on it. It takes the launcher activity from the package's
 * launch intent, fills in the login fields and clicks sign in. It then waits for the intent the
 * login screen starts and builds that activity from it. Once the product grid has been requested
 * and the screen is filled, it prints the screen's texts and the grid's first page.
 */
import android.content.Intent
import app.products.ProductListFragment
import android.view.View
import android.widget.EditText
import com.ginexpos.petshop.billing.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import support.AppTest

/**
 * Starts the app as a user would: the launcher screen, a sign-in as the seeded owner, then prints what the
 * home screen shows. Run it with `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : AppTest() {

    @Test
    fun start() {
        println("Backend stand-in at ${server.baseUrl()}")
        val application = RuntimeEnvironment.getApplication()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        // Finding the class by name from the launch intent keeps the test working whichever
        // activity the manifest marks as launcher.
        val launcher = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val login = Robolectric.buildActivity(launcher, launch).setup().get()
        println("Launcher: ${login.javaClass.simpleName} shows ${texts(login.window.decorView)}")
        login.findViewById<EditText>(R.id.mobile).setText("9000000001")
        login.findViewById<EditText>(R.id.password).setText("owner123")
        login.findViewById<View>(R.id.loginButton).performClick()
        var next: Intent? = null
        // The login reply arrives asynchronously, so waitFor polls until the login screen has
        // started the next activity.
        waitFor { next = shadowOf(login).nextStartedActivity; next != null }
        val homeClass = Class.forName(next!!.component!!.className).asSubclass(android.app.Activity::class.java)
        val home = Robolectric.buildActivity(homeClass, next).setup().get()
        // More than 20 texts on the screen is taken as the sign that the home screen has been
        // filled from the server replies.
        waitFor { server.requestCount("get_pos_product") > 0 && texts(home.window.decorView).size > 20 }
        println("Signed in as 9000000001; ${home.javaClass.simpleName} shows:")
        texts(home.window.decorView).forEach { println("  $it") }
        val grid = home.fragmentManager.findFragmentById(R.id.productContainer) as ProductListFragment
        println("Products listed (first page of the chosen category):")
        (0 until grid.adapter.count).map { grid.adapter.getItem(it)!! }.forEach { println("  ${it.productName}  ${it.price}") }
    }
}
