package com.ginexpos.petshop.billing.activity.home

import android.app.Activity
import android.os.Bundle
import app.account.click.OrderUtils
import app.products.ProductListFragment
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.CategoryOutput
import com.ginexpos.petshop.billing.model.Input
import com.ginexpos.petshop.billing.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The inventory: the products of the shop's first category, all its sub-categories. */
class InventoryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_host)
        val preferences = AppPreferences(this)
        ApiUtils.getAPIService(this).getCategories(preferences.getStr("USERTOKEN").toString(), Input(status = preferences.getStr("USERTYPE")))
            .enqueue(object : Callback<CategoryOutput> {
                override fun onResponse(call: Call<CategoryOutput>, response: Response<CategoryOutput>) {
                    val category = response.body()?.data?.firstOrNull() ?: return
                    val fragment = ProductListFragment()
                    fragment.arguments = Bundle().apply {
                        putString("categoryId", category.categoryId)
                        putString("subCategoryId", "")
                    }
                    fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
                }

                override fun onFailure(call: Call<CategoryOutput>, t: Throwable) {
                    OrderUtils.showMessage(this@InventoryActivity, "Please check your internet connection", this@InventoryActivity)
                }
            })
    }
}
