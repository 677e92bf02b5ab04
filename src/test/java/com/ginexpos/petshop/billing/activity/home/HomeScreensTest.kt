/*
 * Drives the home screen and the category-ordering screen through Robolectric against the test
 * backend, signed in as the owner or the staff account. The private open helper clears the session
 * and logs in. It then empties the login screen's queue of started activities so later checks see
 * only the screen under test, and waits until the categories have been fetched and shown. Tests
 * click visible labels, then read the started intents, toasts and server request counts to check
 * navigation, access limits, cache clearing, product adding, report passwords and category
 * reordering.
 */
package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.home.cart.CartActivity
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.ginexpos.petshop.billing.activity.home.search.SearchActivity
import grid.ProductGridFragment
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class HomeScreensTest : AppTest() {

    /**
     * The staff flag signs in with the second account, which the tests below show is refused the
     * stock, inventory and report screens; intent carries extras such as the edited-order marker.
     */
    private fun <T : Activity> open(screen: Class<T>, staff: Boolean = false, intent: Intent? = null): T {
        // Clearing the session first keeps two opens within one test from mixing the owner and
        // staff logins.
        preferences.clearSession()
        val login = if (staff) login("9000000002", "staff123") else login()
        // A successful login starts home from the login screen; draining that queue keeps those
        // intents out of the started checks made on the new screen.
        while (shadowOf(login).nextStartedActivity != null) continue
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // The screen counts as ready only once a category request has reached the server and the
        // first category, Food, is on screen.
        waitFor { server.requestCount("get_category") > 0 && texts(activity.window.decorView).contains("Food") }
        return activity
    }

    /**
     * Gives the class name of the next intent started from the activity, or null when none was;
     * each call consumes one intent, so order matters.
     */
    private fun started(activity: Activity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    /**
     * Reads the category list's adapter items in display order.
     */
    private fun categoryNames(activity: CategorySequenceList) =
        activity.findViewById<ListView>(R.id.categoryList).adapter.let { list -> (0 until list.count).map { list.getItem(it) } }

    @Test
    fun homeShowsTheCategoriesAndTheChosenOnesProducts() {
        val home = open(HomePOSActivity::class.java)
        assertEquals(listOf("Food", "Toys", "Grooming", "Medicine"), home.itemList.map { it.categoryName })
        var grid = home.fragmentManager.findFragmentById(R.id.productContainer) as ProductGridFragment
        // The grid opens on the first category, id 1; clicking Toys swaps in a new fragment with
        // id 2, so the fragment must be looked up again.
        assertEquals("1", grid.arguments.getString("categoryId"))
        clickText(home, "Toys")
        // The fragment replacement is queued; running pending transactions makes findFragmentById
        // return the new grid.
        home.fragmentManager.executePendingTransactions()
        grid = home.fragmentManager.findFragmentById(R.id.productContainer) as ProductGridFragment
        assertEquals("2", grid.arguments.getString("categoryId"))
    }

    @Test
    fun homeNavigationFollowsTheFlags() {
        val home = open(HomePOSActivity::class.java)
        for ((label, screen) in listOf("Account" to AccountActivity::class, "Search" to SearchActivity::class,
                "Home" to HomePOSActivity::class, "Stock List" to StockProductList::class, "Inventory" to InventoryActivity::class)) {
            clickText(home, label)
            // The label doubles as the assertion message, so a failure names the button that went
            // to the wrong screen.
            assertEquals(label, screen.java.name, started(home))
        }
        // With no active network the stock list is refused with a toast instead of opening.
        shadowOf(home.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        clickText(home, "Stock List")
        assertEquals("Please check your internet connection", toast())
        clickText(home, "Back")
        assertTrue(home.isFinishing)

        val staff = open(HomePOSActivity::class.java, staff = true)
        for (label in listOf("Stock List", "Inventory", "Reports")) {
            clickText(staff, label)
            assertEquals(label, "Access Restricted by Admin", toast())
            // Staff clicks start nothing; each label is refused with the same toast.
            assertNull(label, started(staff))
        }
    }

    @Test
    fun homeCartRouteDependsOnTheEditedOrder() {
        val plain = open(HomePOSActivity::class.java)
        clickText(plain, "Cart")
        assertEquals(CartActivity::class.java.name, started(plain))
        // The EditOrder marker changes the routes: View Cart passes CategoryActivity on to the
        // cart, and once ORDER_ID is stored the Cart label opens the order editor instead.
        val fromOrder = Intent(RuntimeEnvironment.getApplication(), HomePOSActivity::class.java).putExtra("activity", "EditOrder")
        val edit = open(HomePOSActivity::class.java, intent = fromOrder)
        clickText(edit, "View Cart")
        val cart = shadowOf(edit).nextStartedActivity
        assertEquals(CartActivity::class.java.name, cart.component!!.className)
        assertEquals("CategoryActivity", cart.getStringExtra("activity"))
        preferences.setStr("ORDER_ID", "17")
        clickText(edit, "Cart")
        assertEquals(EditOrderActivity::class.java.name, started(edit))
    }

    @Test
    fun homeClearCacheAndRefreshReloadTheItems() {
        val home = open(HomePOSActivity::class.java)
        // A subfolder inside the cache shows that Clear Cache removes the whole folder, while the
        // items already shown stay on screen.
        File(cacheFolder, "PA").mkdirs()
        clickText(home, "Clear Cache")
        assertFalse(cacheFolder.exists())
        assertTrue(texts(home.window.decorView).contains("Medicine"))
        val loads = server.requestCount("get_category")
        clickText(home, "Refresh")
        // Refresh reloads after a delay: 400 ms after the click no new category request has
        // arrived, and after another 100 ms exactly one more has.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(loads, server.requestCount("get_category"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        waitFor { server.requestCount("get_category") == loads + 1 }
    }

    @Test
    fun homeAddProductDialogAddsOnTheServer() {
        val staff = open(HomePOSActivity::class.java, staff = true)
        clickText(staff, "Add Product")
        var dialog = ShadowDialog.getLatestDialog()
        // For staff the dialog hides the tax, MRP, wholesale and unit fields.
        for (id in listOf(R.id.product_tax_layout, R.id.mrp_price_layout, R.id.production_wholesale, R.id.layoutunitspinner)) {
            assertEquals(View.GONE, dialog.findViewById<View>(id).visibility)
        }
        val home = open(HomePOSActivity::class.java)
        clickText(home, "Add Product")
        dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.product_tax_layout).visibility)
        // Idling lets the unit list load; the spinner must hold three units before the form is
        // used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val units = dialog.findViewById<Spinner>(R.id.spinnerunit)
        waitFor { units.adapter?.count == 3 }
        // Submitting with no name is refused before anything is sent.
        dialog.findViewById<View>(R.id.crt_img).performClick()
        assertEquals("Please enter the product name", toast())
        dialog.findViewById<EditText>(R.id.txt_itemname).setText("Cat bed")
        dialog.findViewById<EditText>(R.id.txt_item_price).setText("450")
        val loads = server.requestCount("get_category")
        dialog.findViewById<View>(R.id.crt_img).performClick()
        // Success closes the dialog, shows a toast and reloads the categories, so the category
        // count must rise past its value before the click.
        waitFor { toast() == "Product added" && server.requestCount("get_category") > loads }
        assertFalse(dialog.isShowing)
        assertEquals("Cat bed", server.product("37")!!["productName"])
    }

    @Test
    fun reportPasswordDialogsOnHomeAndCategoryScreens() {
        // Both screens share the same report password behaviour, so one loop checks each of them.
        for (screen in listOf(HomePOSActivity::class.java, CategorySequenceList::class.java)) {
            val activity = open(screen)
            clickText(activity, "Reports")
            val dialog = ShadowDialog.getLatestDialog()
            val field = dialog.findViewById<EditText>(R.id.txt_password)
            field.setText("wrong")
            dialog.findViewById<View>(R.id.txtverify).performClick()
            // The password is checked by the server, so the test waits for the reply; a wrong one
            // leaves the dialog open.
            waitFor { toast() == "Incorrect password" }
            assertTrue(dialog.isShowing)
            field.setText("report123")
            // The keyboard's editor action submits the password just as the verify button does.
            field.onEditorAction(0)
            waitFor { !dialog.isShowing }
            assertEquals("Password verified", toast())
        }
    }

    @Test
    fun categoryOrderIsChangedAndSent() {
        val activity = open(CategorySequenceList::class.java)
        val list = activity.findViewById<ListView>(R.id.categoryList)
        // Clicking the item at position 2, Grooming, moves it up one place: Food, Toys, Grooming
        // becomes Food, Grooming, Toys.
        shadowOf(list).performItemClick(2)
        assertEquals(listOf("Food", "Grooming", "Toys", "Medicine"), categoryNames(activity))
        File(cacheFolder, "PA").mkdirs()
        clickText(activity, "Save Order")
        assertFalse(cacheFolder.exists())
        // Saving clears the cache and reloads, so two category requests in all have reached the
        // server; the ids arrive in the new order 1, 3, 2, 4.
        waitFor { toast() == "Category sequence updated" && server.requestCount("get_category") == 2 }
        assertEquals(listOf("1", "3", "2", "4"), server.categoryOrder())

        // With the category list emptied, Save Order sends nothing more, so the update count stays
        // at one; Reload fetches the four categories again.
        activity.categories!!.clear()
        clickText(activity, "Save Order")
        assertEquals(1, server.requestCount("category_seq_update"))
        clickText(activity, "Reload")
        waitFor { categoryNames(activity).size == 4 }
    }

    @Test
    fun categoryScreenNavigationFollowsTheFlags() {
        val activity = open(CategorySequenceList::class.java, staff = true)
        for (label in listOf("Home", "Billing")) {
            // Resetting stockStatus before each click shows that Home and Billing set it to 2
            // before starting home, even for staff.
            preferences.setStr("stockStatus", "0")
            clickText(activity, label)
            assertEquals(HomePOSActivity::class.java.name, started(activity))
            assertEquals("2", preferences.getStr("stockStatus"))
        }
        for (label in listOf("Inventory", "Stock List", "Reports")) {
            clickText(activity, label)
            assertEquals(label, "Access Restricted by Admin", toast())
        }
        val owner = open(CategorySequenceList::class.java)
        for ((label, screen) in listOf("Inventory" to InventoryActivity::class, "Account" to AccountActivity::class,
                "Stock List" to StockProductList::class, "Search" to SearchActivity::class, "Home" to HomePOSActivity::class)) {
            clickText(owner, label)
            assertEquals(label, screen.java.name, started(owner))
        }
        // The owner's round ends with stockStatus at 1, unlike the 2 that the staff clicks left.
        assertEquals("1", preferences.getStr("stockStatus"))
        clickText(owner, "Back")
        assertTrue(owner.isFinishing)
    }
}
