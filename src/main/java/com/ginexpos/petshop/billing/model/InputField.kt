/*
 * Holds one optional password value, null until it is set.
 */
package com.ginexpos.petshop.billing.model

class InputField(var password: String? = null)
