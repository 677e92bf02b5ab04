/*
 * Hosts a CategoryListFragment with no arguments, so the fragment's categoryId and subCategoryId
 * stay null and it requests every product rather than one category's.
 */
package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.os.Bundle
import categories.CategoryListFragment
import com.ginexpos.petshop.billing.R

/** The stock list of every product. */
class StockProductList : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        fragmentManager.beginTransaction().replace(R.id.fragmentContainer, CategoryListFragment()).commit()
    }
}
