/*
 * Category list reply: status, message and a nullable list of id–name pairs.
 */
package com.ginexpos.petshop.billing.model

class CategoryOutput(val status: String?, val message: String?, val data: ArrayList<Category>?)

class Category(val categoryId: String?, val categoryName: String?)
