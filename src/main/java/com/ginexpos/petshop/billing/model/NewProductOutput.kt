/*
 * Product list reply: status, message and a nullable product list; Product's camelCase names are
 * its JSON keys, and status "1" marks an active product.
 */
package com.ginexpos.petshop.billing.model

class NewProductOutput(val status: String?, val message: String?, val data: ArrayList<Product>?)

class Product(
    val productId: String?,
    val productName: String?,
    val price: String?,
    val stock: String?,
    val status: String?,
    val categoryId: String?,
    val subCategoryId: String?
)
