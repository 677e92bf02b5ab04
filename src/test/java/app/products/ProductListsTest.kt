/*
 * Tests the shared product list fragment in its three hosts (inventory, POS grid and stock list),
 * plus the edit screen's spinners. Each runs against the test server that AppTest provides and
 * whose requests it counts. Each test signs in and builds the activity, then polls with waitFor,
 * because replies are delivered on the main looper. Paging is driven by scrolling, as a user would
 * do it. Request counts per path prove how many pages were fetched and that none follow the final
 * empty page.
 */
package app.products

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import bindings.ProductListBinding
import categories.CategoryListFragment
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.additems.EditProducts
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.InventoryActivity
import com.ginexpos.petshop.billing.activity.home.StockProductList
import com.ginexpos.petshop.billing.model.Product
import grid.ProductGridFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ProductListsTest : AppTest() {

    /**
     * Looks the fragment up by container id in the framework fragment manager; the cast is
     * unchecked, so a wrong type only fails where the result is used.
     */
    private fun <T> fragmentIn(activity: Activity, container: Int): T? =
        @Suppress("UNCHECKED_CAST") (activity.fragmentManager.findFragmentById(container) as T?)

    /** The inventory of the first category ("1", all sub-categories: 26 products), its first page shown. */
    private fun inventory(): ProductListFragment {
        // Signs in first so that the inventory starts with a session.
        login()
        val activity = Robolectric.buildActivity(InventoryActivity::class.java).setup().get()
        // A count of 10 means the first page has arrived, since pages hold at most 10 products.
        waitFor { fragmentIn<ProductListFragment>(activity, R.id.fragmentContainer)?.adapter?.count == 10 }
        return fragmentIn(activity, R.id.fragmentContainer)!!
    }

    /** Scrolls the list down, as a user would, until the pages from the server hold these counts, then until no more come. */
    private fun pageThrough(list: RecyclerView, path: String, vararg counts: Int) {
        // Counts requests relative to those already made, because the first page was fetched
        // before paging began.
        val start = server.requestCount(path)
        // For each expected count, it scrolls only while the next request has not gone out, so
        // that one scroll brings one page. It then waits for that request and the adapter size.
        // With counts 20, 26, 26, three more requests are expected, and the last one returns an
        // empty page that leaves 26 rows.
        counts.forEachIndexed { i, count ->
            waitFor { if (server.requestCount(path) == start + i) list.scrollListBy(2000); server.requestCount(path) == start + i + 1 && list.adapter.count == count }
        }
        // Five more scrolls, each followed by idling the main looper, give the list every chance
        // to ask again; an unchanged total proves paging stopped at the empty page.
        repeat(5) { list.scrollListBy(2000); Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(start + counts.size, server.requestCount(path))
    }

    private fun shows(binding: ProductListBinding, list: Boolean) {
        // Exactly one of the list and the empty view is visible, and the loading indicator is
        // hidden either way.
        assertEquals(if (list) View.VISIBLE else View.GONE, binding.recyclerView.visibility)
        assertEquals(if (list) View.GONE else View.VISIBLE, binding.emptyLayout.visibility)
        assertEquals(View.GONE, binding.loading.visibility)
    }

    @Test
    fun inventoryShowsAndSavesTheFirstPageThenPagesToTheEnd() {
        val fragment = inventory()
        shows(fragment.binding, true)
        // A row reads as the name, two spaces and the rupee price, with "  (inactive)" appended
        // for a product with status 0.
        assertEquals("Dog Food Puppy Starter  ₹150", texts(fragment.binding.recyclerView)[0])
        assertEquals("Dog Food Large Breed  ₹250  (inactive)", texts(fragment.binding.recyclerView)[4])
        // The first page is saved under PA in the cache folder, in a file named after category 1
        // and an empty sub-category.
        assertTrue(File(cacheFolder, "PA/get_pos_category_products_1_.json").readText().contains("Dog Food Beef Chunks"))
        // 26 products: pages of 10, 10 and 6, then an empty page ends the paging.
        pageThrough(fragment.binding.recyclerView, "get_product", 20, 26, 26)
        // The last row holds product 26, which shows the pages were appended in order.
        assertEquals("26", fragment.adapter.getItem(25)!!.productId)
        // isLoading is false after the empty page, so no request is left pending.
        assertFalse(fragment.isLoading)
    }

    @Test
    fun emptyOrFailedReplyShowsTheEmptyView() {
        val fragment = inventory()
        // Category 9 has no products, so its empty first page brings up the empty view.
        fragment.categoryId = "9"
        fragment.loadFirstPage()
        waitFor { fragment.adapter.isEmpty }
        shows(fragment.binding, false)
        // Switching back proves that a filled list also replaces the empty view.
        fragment.categoryId = "1"
        fragment.loadFirstPage()
        waitFor { fragment.adapter.count == 10 }
        shows(fragment.binding, true)
        // With the server stopped the request fails, and the failure shows the same empty view as
        // an empty reply.
        server.stop()
        fragment.loadFirstPage()
        waitFor { fragment.binding.emptyLayout.visibility == View.VISIBLE }
        shows(fragment.binding, false)
    }

    @Test
    fun tapTogglesTheStatusThenClearsTheCacheAndReloadsOrShowsTheRefusal() {
        val fragment = inventory()
        val list = fragment.binding.recyclerView
        val saved = File(cacheFolder, "PA/get_pos_category_products_1_.json")
        assertTrue(saved.exists())
        // A tap on an inventory row switches that product's status on the server.
        list.performItemClick(list.getChildAt(0), 0, 0)
        // Waits for the server's new status and for the whole cache folder, two levels above the
        // saved page, to be deleted.
        waitFor { server.product("1")!!["status"] == "0" && !saved.parentFile!!.parentFile!!.exists() }
        val requests = server.requestCount("get_product")
        // After 150 ms on the main looper no reload has happened yet, so the reload is posted with
        // a longer delay; the next 100 ms let it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        assertEquals(requests, server.requestCount("get_product"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The reload fetches the first page again, rewrites the cache file and shows the product
        // as inactive.
        waitFor { saved.exists() && texts(list)[0] == "Dog Food Puppy Starter  ₹150  (inactive)" }
        assertEquals(requests + 1, server.requestCount("get_product"))
        // Tapped again it is switched back on.
        list.performItemClick(list.getChildAt(0), 0, 0)
        waitFor { server.product("1")!!["status"] == "1" }
        // A product the server does not know is refused with HTTP 404; its reason is shown.
        fragment.adapter.insert(Product("999", "Ghost", "1", "0", "1", "1", "11"), 0)
        list.performItemClick(list.getChildAt(0), 0, 0)
        // The toast shows the reason phrase of the HTTP 404 reply.
        waitFor { toast() == "Not Found" }
    }

    @Test
    fun posGridPagesThroughPosProducts() {
        login()
        // The POS home puts a ProductGridFragment in productContainer and fills it when started.
        val home = Robolectric.buildActivity(HomePOSActivity::class.java).setup().get()
        waitFor { fragmentIn<ProductGridFragment>(home, R.id.productContainer)?.adapter?.count == 10 }
        val grid = fragmentIn<ProductGridFragment>(home, R.id.productContainer)!!
        // The grid writes the same cache file for category 1 as the inventory does.
        assertTrue(File(cacheFolder, "PA/get_pos_category_products_1_.json").exists())
        // 25 active products in category 1: 10, 10, 5, then an empty page.
        pageThrough(grid.binding.recyclerView, "get_pos_product", 20, 25, 25)
        // No get_product request is made, because the grid pages only through get_pos_product.
        assertEquals(0, server.requestCount("get_product"))
        // Every row has status 1, so inactive products never reach the grid.
        assertTrue((0 until 25).all { grid.adapter.getItem(it)!!.status == "1" })
    }

    @Test
    fun stockListPagesThroughAllProductsWithNullFilters() {
        login()
        val activity = Robolectric.buildActivity(StockProductList::class.java).setup().get()
        // The stock screen lists products in a CategoryListFragment, which pages the same way.
        waitFor { fragmentIn<CategoryListFragment>(activity, R.id.fragmentContainer)?.adapter?.count == 10 }
        val stock = fragmentIn<CategoryListFragment>(activity, R.id.fragmentContainer)!!
        // No category: all 36 products (active or not) in pages of 10.
        pageThrough(stock.binding.recyclerView, "get_all_product", 20, 30, 36, 36)
        // Category 2 with the sub-category "null": that category's four products.
        val filtered = CategoryListFragment()
        // categoryId goes in as an int and the sub-category as the text "null". The result is
        // still all four of category 2's products, so that text does not narrow the list.
        filtered.arguments = Bundle().apply { putInt("categoryId", 2); putString("subCategoryId", "null") }
        // Replacing the fragment starts a fresh load with these arguments.
        activity.fragmentManager.beginTransaction().replace(R.id.fragmentContainer, filtered).commit()
        waitFor { filtered.adapter?.count == 4 }
        // distinct over the category ids proves that every row belongs to category 2.
        assertEquals(listOf("2"), (0 until 4).map { filtered.adapter.getItem(it)!!.categoryId }.distinct())
        shows(filtered.binding, true)
    }

    @Test
    fun editProductsSpinnersComeFromTheServerAndOnlyTheSecondaryOpensThePanels() {
        login()
        val activity = Robolectric.buildActivity(EditProducts::class.java).setup().get()
        val binding = activity.activityAddProductBinding
        // Waits until both spinners have been filled from the server's replies.
        waitFor { binding.primarySpinner.count == 4 && binding.secondarySpinner.count == 8 }
        val panels = listOf(binding.productDetailsView, binding.productOptionsView, binding.productActionsView)
        // A choice as the spinner's own layout reports it (Robolectric's setSelection(int) calls the listener without a view).
        fun choose(spinner: Spinner, position: Int) { spinner.setSelection(position, false); shadowOf(Looper.getMainLooper()).idle() }
        // A primary choice alone is recorded, but it leaves selectionState at 0 and every panel
        // hidden.
        choose(binding.primarySpinner, 2)
        assertEquals("Grooming", activity.selectedPrimaryItem)
        assertEquals("", activity.selectedSecondaryItem)
        assertEquals(0, activity.selectionState)
        assertTrue(panels.all { it.visibility == View.GONE })
        // Only a secondary choice sets selectionState to 1, shows all three panels and puts the
        // choice in the heading; the primary choice is kept.
        choose(binding.secondarySpinner, 1)
        assertEquals("Cat Food", activity.selectedSecondaryItem)
        assertEquals("Grooming", activity.selectedPrimaryItem)
        assertEquals(1, activity.selectionState)
        assertTrue(panels.all { it.visibility == View.VISIBLE })
        assertEquals("Cat Food", binding.productHeading.text.toString())
    }
}
