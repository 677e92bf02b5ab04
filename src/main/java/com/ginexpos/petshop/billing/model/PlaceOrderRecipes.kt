/*
 * One line of an order being placed. Unlike OrderProducts it adds total and total_price and has no
 * recipe_fixed_price or option_select. Only discountValue, unit_id, unit_name and recipe_code may
 * be null.
 */
package com.ginexpos.petshop.billing.model

class PlaceOrderRecipes(
    val recipe_id: String,
    val price_id: String,
    val no_quantity: String,
    val price_name: String,
    val recipe_price: String,
    val product_mrp_price: String,
    val whole_sale_price: String,
    val recipe_tax_price: String,
    val recipe_tax: String,
    val category_id: String,
    val total: String,
    val stockStatus: String,
    val discountAmount: String,
    val discountValue: String?,
    val total_price: String,
    val unit_id: String?,
    val recipe_name: String,
    val unit_name: String?,
    val recipe_code: String?
)
