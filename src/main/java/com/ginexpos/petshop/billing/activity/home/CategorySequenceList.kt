package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import app.account.click.CategorySequenceClickListener
import app.account.click.OrderUtils
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.Category
import com.ginexpos.petshop.billing.model.CategoryOutput
import com.ginexpos.petshop.billing.model.Input
import com.ginexpos.petshop.billing.service.AppPreferences
import helpers.ActionButtons
import java.util.Collections
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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
        val input = Input(status = appPreferences.getStr("USERTYPE"))
        ApiUtils.getAPIService(this).getCategories(appPreferences.getStr("USERTOKEN").toString(), input)
            .enqueue(object : Callback<CategoryOutput> {
                override fun onResponse(call: Call<CategoryOutput>, response: Response<CategoryOutput>) {
                    categories = response.body()?.data
                    showCategories()
                }

                override fun onFailure(call: Call<CategoryOutput>, t: Throwable) {
                    showToast(Toast(this@CategorySequenceList), "Please check your internet connection", this@CategorySequenceList)
                }
            })
    }

    private fun showCategories() {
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
