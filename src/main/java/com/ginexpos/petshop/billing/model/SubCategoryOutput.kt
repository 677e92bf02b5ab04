/*
 * Sub-category list reply; each entry points to its parent category through categoryId.
 */
package com.ginexpos.petshop.billing.model

class SubCategoryOutput(val status: String?, val message: String?, val data: ArrayList<SubCategory>?)

class SubCategory(val subCategoryId: String?, val subCategoryName: String?, val categoryId: String?)
