/*
 * Builds a full-screen WebView in code, with no layout file, and loads the address passed by the
 * starting intent.
 */
package com.ginexpos.petshop.billing.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView

/** Shows the web page given in the "web_content" extra. */
class AppDetails : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("web_content").toString())
    }
}
