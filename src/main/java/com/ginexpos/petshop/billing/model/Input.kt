/*
 * Filter and page values, all optional strings; any left unset stays null.
 */
package com.ginexpos.petshop.billing.model

class Input(
    var status: String? = null,
    var category_id: String? = null,
    var sub_category_id: String? = null,
    var page: String? = null
)
