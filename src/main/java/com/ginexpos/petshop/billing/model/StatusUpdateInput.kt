/*
 * An id and the new status to give it, both nullable strings.
 */
package com.ginexpos.petshop.billing.model

class StatusUpdateInput(val id: String?, val status: String?)
