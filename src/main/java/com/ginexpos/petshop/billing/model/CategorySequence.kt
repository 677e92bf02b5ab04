/*
 * Pairs a category id with its position, both held as strings.
 */
package com.ginexpos.petshop.billing.model

class CategorySequence(val categoryId: String?, val seq: String?)
