package com.ginexpos.petshop.billing.activity.home.cart

import android.app.Activity
import bindings.ActivityCartBinding
import com.ginexpos.petshop.billing.database.CartDatabase
import com.ginexpos.petshop.billing.model.OrderProducts
import com.ginexpos.petshop.billing.model.PlaceOrderRecipes
import com.ginexpos.petshop.billing.service.AppPreferences

// SKELETON
class EditOrderActivity : Activity() {
    lateinit var appPreferences: AppPreferences
    lateinit var activityCartBinding: ActivityCartBinding
    var cartDatabase: CartDatabase? = null
    var orderProducts = ArrayList<OrderProducts>()
    val placeOrderRecipes = ArrayList<PlaceOrderRecipes>()
    var orderId: String? = null
    var empId: String? = null
    var paymentMode = "CASH"
    var orderStatus: String? = "PAID"
    var billType = ""
    var wholesaleStatus = "0"
    var removeTaxStatus = "0"
    var discountType = 1
    var cashAmount = 0f
    var gpayAmount = 0f
    var paidAmount = 0f
    var balanceAmount = 0f
    var acAmount = 0f
    var discountAmount = 0f
    var discountValue = 0f
    var taxValue = 0f
    var taxAmount = 0f
    var subTotal = 0f
    var grandTotal = 0f
    var customerName = ""
    var customerMobile = ""
    var customerAddress = ""
    var notes = ""

    fun calculateTotals(from: String) {
    }
}
