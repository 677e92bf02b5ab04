/*
 * Holds small app-wide helpers: the Retrofit service for the billing API, a connectivity check,
 * recursive folder deletion and hiding the keyboard. Every service built here shares one
 * OkHttpClient, and with it one connection pool. getAPIService reads the base URL each time it is
 * called, so a changed setting applies to the next service built.
 */
package com.ginexpos.petshop.billing.json

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.InputMethodManager
import api.billing.BillingApi
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.service.AppPreferences
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File

object ApiUtils {

    private val client = OkHttpClient()

    /** The server is the "BASE_URL" setting, else the base_url string; replies are handled on the main thread. */
    fun getAPIService(context: Context): BillingApi {
        val baseUrl = AppPreferences(context).getStr("BASE_URL") ?: context.getString(R.string.base_url)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(BillingApi::class.java)
    }

    /**
     * Returns null when the connectivity service or the active network is missing, so callers must
     * treat null apart from false.
     */
    fun hasNetwork(context: Context): Boolean? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected
    }

    /** Deletes the folder with all it holds; true when nothing of it is left. */
    fun deleteFolder(path: String): Boolean = File(path).deleteRecursively()

    fun hideKeyboard(activity: Activity) {
        // Falls back to the decor view when nothing has focus, so a window token is always there
        // to pass.
        val view = activity.currentFocus ?: activity.window.decorView
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
