/*
 * Wraps a list of category positions, which stays null until one is assigned.
 */
package com.ginexpos.petshop.billing.model

class CategorySequenceInput(var sequence: ArrayList<CategorySequence>? = null)
