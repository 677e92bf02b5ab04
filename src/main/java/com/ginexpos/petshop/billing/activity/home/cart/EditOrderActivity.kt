/*
 * Edits a saved order. onCreate reads the order and employee ids and the discount setting from
 * preferences, wires each payment, charge and customer control to an EditOrderClickListener, and
 * runs calculateTotals once. calculateTotals is the one place totals are derived, and it reloads
 * the lines from CartDatabase. Anything that changes the cart, or the discount, tax, AC or status
 * fields, must call it again for the screen to catch up. The amount and customer fields hold the
 * order's current state between calls.
 */
package com.ginexpos.petshop.billing.activity.home.cart

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.editorder.listeners.EditOrderClickListener
import bindings.ActivityCartBinding
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.database.CartDatabase
import com.ginexpos.petshop.billing.model.OrderProducts
import com.ginexpos.petshop.billing.model.PlaceOrderRecipes
import com.ginexpos.petshop.billing.service.AppPreferences
import helpers.ActionButtons

/** Edits the order held in the cart store: its lines, totals, payment and customer, then sends it (EditOrderClickListener). */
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appPreferences = AppPreferences(this)
        activityCartBinding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(activityCartBinding.root)
        cartDatabase = CartDatabase(this)
        orderId = appPreferences.getStr("ORDER_ID")
        empId = appPreferences.getStr("EMP_ID")
        // 1 flat, 2 percentage; any other setting (the restricted user's "0") is flat
        discountType = if (appPreferences.getStr("discountType") == "2") 2 else 1
        val binding = activityCartBinding
        // Each view gets its own EditOrderClickListener. The number chooses the action inside that
        // listener, as it does for the array-driven buttons.
        mapOf(binding.unpaidButton to 0, binding.paidButton to 1, binding.partialPaidButton to 2,
            binding.removeAcChargeButton to 6, binding.addAcChargeButton to 7, binding.customerDetailsToggle to 15,
            binding.upiButton to 19, binding.cashButton to 20, binding.splitPaymentButton to 21
        ).forEach { (view, action) -> view.setOnClickListener(EditOrderClickListener(this, action)) }
        ActionButtons.add(binding.actions, R.array.edit_order_actions) { EditOrderClickListener(this, it) }
        calculateTotals("0")
    }

    /** Reloads the lines from the cart store and recomputes and shows every total; from names the caller. */
    fun calculateTotals(from: String) {
        orderProducts = cartDatabase!!.getCartProducts()
        val binding = activityCartBinding
        binding.orderLines.removeAllViews()
        var sum = 0f
        var tax = 0f
        for (product in orderProducts) {
            // Quantity, price, discount and tax arrive as strings; a missing or unparsable one
            // counts as 0.
            val quantity = product.no_quantity?.toFloatOrNull() ?: 0f
            // The line total is quantity times price minus the line discount. For example, "2" x
            // "50" less "10" gives 90.00.
            val total = quantity * (product.recipe_fixed_price?.toFloatOrNull() ?: 0f) - (product.discountAmount?.toFloatOrNull() ?: 0f)
            sum += total
            // Tax is the line's recipe_tax_price added as stored, not multiplied by quantity.
            tax += product.recipe_tax_price?.toFloatOrNull() ?: 0f
            val line = TextView(this)
            line.text = String.format("%s x %s = %.2f", product.recipe_name, product.no_quantity, total)
            line.setTextColor(getColor(R.color.text_unselected))
            binding.orderLines.addView(line)
        }
        subTotal = sum
        // discountValue is a percent when discountType is 2 and a flat amount otherwise; either
        // way it is capped at subTotal. With subTotal 90, 10% gives 9 and a flat 120 gives 90.
        discountAmount = minOf(if (discountType == 2) subTotal * discountValue / 100 else discountValue, subTotal)
        // removeTaxStatus "1" drops the tax from the total and from the shown rate.
        taxAmount = if (removeTaxStatus == "1") 0f else tax
        // The effective rate is taken over the discounted amount, with a guard against dividing by
        // zero. For example, tax 5 on 90 - 9 = 81 gives about 6.17%.
        taxValue = if (subTotal - discountAmount > 0) taxAmount * 100 / (subTotal - discountAmount) else 0f
        // Continuing the example with no AC charge: 90 - 9 + 5 + 0 = 86.
        grandTotal = subTotal - discountAmount + taxAmount + acAmount
        // PAID pays the whole total and UNPAID pays nothing; any other status keeps paidAmount as
        // it stands.
        when (orderStatus) {
            "PAID" -> paidAmount = grandTotal
            "UNPAID" -> paidAmount = 0f
        }
        // A PAID order therefore always shows a balance of 0.
        balanceAmount = grandTotal - paidAmount
        binding.subTotalText.text = String.format("Sub Total: %.2f", subTotal)
        binding.discountText.text = String.format("Discount: %.2f", discountAmount)
        binding.taxText.text = String.format("Tax (%.2f%%): %.2f", taxValue, taxAmount)
        binding.acChargeText.text = String.format("AC Charge: %.2f", acAmount)
        binding.grandTotalText.text = String.format("Grand Total: %.2f", grandTotal)
        binding.paidAmountText.text = paidAmount.toString()
        binding.balanceAmountText.text = balanceAmount.toString()
    }
}
