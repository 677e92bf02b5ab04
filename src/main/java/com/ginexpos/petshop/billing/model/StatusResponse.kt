package com.ginexpos.petshop.billing.model

/** status is "1" when the server did what was asked; message says what happened. */
class StatusResponse(val status: String?, val message: String?)
