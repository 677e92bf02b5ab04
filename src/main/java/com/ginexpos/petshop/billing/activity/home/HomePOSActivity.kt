/*
 * Builds the billing home from categories fetched by CategoryLoader. refreshData replaces
 * itemList, and refreshItems rebuilds one tab per category and puts a ProductGridFragment for the
 * chosen category into productContainer. selectedCategory is kept between rebuilds, so a reload or
 * a tap keeps the same category chosen while its id still appears.
 */
package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import app.account.click.CategoryLoader
import app.account.click.HomePOSClickListener
import app.account.click.OrderUtils
import app.account.click.UnitLoader
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.model.Category
import com.ginexpos.petshop.billing.service.AppPreferences
import grid.ProductGridFragment
import helpers.ActionButtons
import kotlin.jvm.internal.Ref

/** The billing home: the shop's categories, the chosen one's products and the actions of HomePOSClickListener. */
class HomePOSActivity : Activity() {

    lateinit var appPreferences: AppPreferences
    var fromActivity: String? = null
    var itemList = ArrayList<Category>()
    var selectedCategory: Category? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        appPreferences = AppPreferences(this)
        fromActivity = intent.getStringExtra("activity")
        ActionButtons.add(findViewById(R.id.actions), R.array.home_actions) { HomePOSClickListener(this, it) }
        refreshData()
    }

    /** Loads the categories from the server again, then shows them. */
    fun refreshData() {
        CategoryLoader.load(this) {
            // A null result is kept as an empty list, which shows no tabs.
            itemList = it ?: ArrayList()
            refreshItems(itemList)
        }
    }

    /** Shows the categories as tabs and the products of the chosen one, the first when none is chosen. */
    fun refreshItems(list: ArrayList<Category>) {
        val tabs = findViewById<ViewGroup>(R.id.categoryTabs)
        tabs.removeAllViews()
        // Matched by categoryId, not identity, because a reload brings new Category objects. For
        // example, a previous choice with id 3 stays chosen if the new list has id 3; otherwise
        // the first category is chosen.
        val chosen = list.firstOrNull { it.categoryId == selectedCategory?.categoryId } ?: list.firstOrNull()
        for (category in list) {
            val tab = TextView(this)
            tab.text = category.categoryName
            tab.setPadding(32, 24, 32, 24)
            // Identity comparison is enough here because chosen was taken from this same list.
            tab.setBackgroundResource(if (category === chosen) R.drawable.usb_selected else R.drawable.dark_transparent_selector_button)
            tab.setTextColor(getColor(if (category === chosen) R.color.text_selected else R.color.text_unselected))
            // A tap records the category and rebuilds every tab and the product grid.
            tab.setOnClickListener {
                selectedCategory = category
                refreshItems(list)
            }
            tabs.addView(tab)
        }
        // An empty list returns here, leaving selectedCategory as it was and the grid unchanged.
        selectedCategory = chosen ?: return
        val fragment = ProductGridFragment()
        fragment.arguments = Bundle().apply {
            putString("categoryId", chosen.categoryId)
            putString("subCategoryId", "")
        }
        fragmentManager.beginTransaction().replace(R.id.productContainer, fragment).commit()
    }

    /**
     * Hands the spinner and both refs to UnitLoader, which takes the id ref before the name ref.
     */
    fun getUnitList(spinner: Spinner, nameRef: Ref.ObjectRef<String>, idRef: Ref.ObjectRef<String>) {
        UnitLoader.load(this, spinner, idRef, nameRef)
    }

    companion object {
        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) {
            OrderUtils.showToast(toast, message, activity)
        }
    }
}
