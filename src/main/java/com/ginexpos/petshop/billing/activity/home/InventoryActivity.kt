/*
 * Fetches the categories and, once they arrive, puts a ProductListFragment for the first one into
 * fragmentContainer with an empty sub-category id.
 */
package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.os.Bundle
import app.account.click.CategoryLoader
import app.products.ProductListFragment
import com.ginexpos.petshop.billing.R

/** The inventory: the products of the shop's first category, all its sub-categories. */
class InventoryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        CategoryLoader.load(this) {
            // A null or empty category list returns without adding a fragment, so the host stays
            // blank.
            val category = it?.firstOrNull() ?: return@load
            val fragment = ProductListFragment()
            fragment.arguments = Bundle().apply {
                putString("categoryId", category.categoryId)
                putString("subCategoryId", "")
            }
            fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
        }
    }
}
