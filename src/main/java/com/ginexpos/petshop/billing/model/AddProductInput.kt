/*
 * Holds a new product's values, numbers included, as nullable strings; Gson uses the snake_case
 * field names as the JSON keys.
 */
package com.ginexpos.petshop.billing.model

class AddProductInput(
    val product_name: String?,
    val price: String?,
    val stock: String?,
    val quantity: String?,
    val tax: String?,
    val mrp_price: String?,
    val wholesale_price: String?,
    val unit_id: String?,
    val category_id: String?
)
