/*
 * Wraps one private SharedPreferences file of nullable strings: getStr returns null for a key
 * never set, and setStr writes in the background through apply.
 */
package com.ginexpos.petshop.billing.service

import android.content.Context

class AppPreferences(context: Context) {

    private val preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    fun getStr(key: String): String? = preferences.getString(key, null)

    fun setStr(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    /** Forgets the signed-in session; the server setting "BASE_URL" stays. */
    fun clearSession() {
        val baseUrl = getStr("BASE_URL")
        // The clear and the restored value go in one edit, so no reader sees BASE_URL missing; a
        // null saved value leaves the key absent.
        preferences.edit().clear().putString("BASE_URL", baseUrl).apply()
    }
}
