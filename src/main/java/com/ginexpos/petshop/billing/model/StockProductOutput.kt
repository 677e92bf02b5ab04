/*
 * Stock list reply: status, message and a nullable list of products.
 */
package com.ginexpos.petshop.billing.model

class StockProductOutput(val status: String?, val message: String?, val data: ArrayList<Product>?)
