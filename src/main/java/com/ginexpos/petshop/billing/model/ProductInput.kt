/*
 * The same filters as Input, but the camelCase names make different JSON keys.
 */
package com.ginexpos.petshop.billing.model

class ProductInput(
    var status: String? = null,
    var categoryId: String? = null,
    var subCategoryId: String? = null,
    var page: String? = null
)
