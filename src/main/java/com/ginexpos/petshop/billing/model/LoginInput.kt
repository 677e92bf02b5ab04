/*
 * Mobile number and password for signing in, both nullable strings.
 */
package com.ginexpos.petshop.billing.model

class LoginInput(val mobile: String?, val password: String?)
