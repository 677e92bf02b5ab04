/*
 * Unit list reply: status, message and a nullable list of id–name pairs.
 */
package com.ginexpos.petshop.billing.model

class UnitOutput(val status: String?, val message: String?, val data: ArrayList<UnitItem>?)

class UnitItem(val unitId: String?, val unitName: String?)
