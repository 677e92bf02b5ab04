package com.ginexpos.petshop.billing.model

/** One line of the order in the cart store. */
class OrderProducts(
    var recipe_id: String? = null,
    var price_id: String? = null,
    var no_quantity: String? = null,
    var price_name: String? = null,
    var recipe_price: String? = null,
    var product_mrp_price: String? = null,
    var whole_sale_price: String? = null,
    var recipe_tax_price: String? = null,
    var recipe_tax: String? = null,
    var category_id: String? = null,
    var recipe_fixed_price: String? = null,
    var stockStatus: String? = null,
    var discountAmount: String? = null,
    var discountValue: String? = null,
    var option_select: String? = null,
    var unit_id: String? = null,
    var recipe_name: String? = null,
    var unit_name: String? = null,
    var recipe_code: String? = null
)
