/*
 * Keeps the category list in memory and lets the user reorder it locally before
 * CategorySequenceClickListener sends it. onActionClick fills categories through CategoryLoader.
 * showCategories rebuilds the ListView adapter from that list after every load or move, so the
 * screen always shows the in-memory order the action buttons work with.
 */
package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import app.account.click.CategoryLoader
import app.account.click.CategorySequenceClickListener
import app.account.click.OrderUtils
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.model.Category
import com.ginexpos.petshop.billing.service.AppPreferences
import helpers.ActionButtons
import java.util.Collections

/** The order of the categories: tapping a row moves it one place up; "Save Order" sends the order. */
class CategorySequenceList : Activity() {

    lateinit var appPreferences: AppPreferences
    var categories: ArrayList<Category>? = null
    private lateinit var categoryList: ListView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_sequence)
        appPreferences = AppPreferences(this)
        categoryList = findViewById(R.id.categoryList)
        categoryList.setOnItemClickListener { _, _, position, _ ->
            if (position > 0) {
                // Row 0 is ignored. For [A, B, C], tapping C swaps positions 2 and 1 to give [A,
                // C, B]. Rows exist only after a load, so categories is set whenever a tap
                // arrives.
                Collections.swap(categories!!, position, position - 1)
                showCategories()
            }
        }
        ActionButtons.add(findViewById(R.id.actions), R.array.category_sequence_actions) {
            CategorySequenceClickListener(this, it)
        }
        onActionClick()
    }

    /** Loads the categories from the server in the order it keeps. */
    fun onActionClick() {
        CategoryLoader.load(this) {
            // A reload replaces the list and discards any moves not yet saved.
            categories = it
            showCategories()
        }
    }

    private fun showCategories() {
        // A null list shows as empty.
        val names = categories.orEmpty().map { it.categoryName }
        categoryList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
    }

    companion object {
        @JvmStatic
        fun showToast(toast: Toast, message: String, activity: Activity) {
            OrderUtils.showToast(toast, message, activity)
        }
    }
}
