package com.ginexpos.petshop.billing.model

/** settings holds the session flags, each under the preference key it is stored as. */
class LoginOutput(val status: String?, val message: String?, val token: String?, val settings: Map<String, String>?)
