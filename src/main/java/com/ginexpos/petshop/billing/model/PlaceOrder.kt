/*
 * A mutable order built up field by field before it is sent: discount, tax and totals, how it is
 * paid and for how much, customer details and notes, all as nullable strings. variation carries
 * the order's lines as PlaceOrderRecipes. Any field never set stays null.
 */
package com.ginexpos.petshop.billing.model

class PlaceOrder {
    var order_id: String? = null
    var status: String? = null
    var wholesale_status: String? = null
    var overall_stock_status: String? = null
    var variation: ArrayList<PlaceOrderRecipes>? = null
    var discount_type: String? = null
    var discountAmount: String? = null
    var discountValue: String? = null
    var taxValue: String? = null
    var taxAmount: String? = null
    var ac_amount: String? = null
    var subTotal: String? = null
    var grandTotal: String? = null
    var paymentMode: String? = null
    var bill_type: String? = null
    var customerName: String? = null
    var customerMobile: String? = null
    var customerAddress: String? = null
    var notes: String? = null
    var cash_amount: String? = null
    var gpay_amount: String? = null
    var order_status: String? = null
    var balance_amount: String? = null
    var paid_amount: String? = null
    var emp_id: String? = null
}
