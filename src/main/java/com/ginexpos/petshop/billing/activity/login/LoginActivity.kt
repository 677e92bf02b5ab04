/*
 * Signs the user in and keeps the session in AppPreferences. A stored token skips straight to
 * HomePOSActivity; otherwise the form is checked and login posts a LoginInput. A successful reply
 * stores the token and every server setting before opening home, so later screens find USERTOKEN
 * and each setting under its own key.
 */
package com.ginexpos.petshop.billing.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import app.account.click.OrderUtils
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.LoginInput
import com.ginexpos.petshop.billing.model.LoginOutput
import com.ginexpos.petshop.billing.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The start screen: signs in with mobile and password, keeps the session, then opens the home screen. */
class LoginActivity : Activity() {

    lateinit var appPreferences: AppPreferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appPreferences = AppPreferences(this)
        // No layout is set on this path, since the activity finishes straight away.
        if (!appPreferences.getStr("USERTOKEN").isNullOrEmpty()) {
            openHome()
            return
        }
        setContentView(R.layout.activity_login)
        val mobile = findViewById<EditText>(R.id.mobile)
        val password = findViewById<EditText>(R.id.password)
        findViewById<View>(R.id.loginButton).setOnClickListener {
            when {
                // Mobile is checked before password, so only one message shows at a time.
                mobile.text.isEmpty() -> OrderUtils.showMessage(this, "Please enter your mobile number", this)
                password.text.isEmpty() -> OrderUtils.showMessage(this, "Please enter your password", this)
                else -> login(LoginInput(mobile.text.toString(), password.text.toString()))
            }
        }
    }

    private fun login(input: LoginInput) {
        ApiUtils.getAPIService(this).login(input).enqueue(object : Callback<LoginOutput> {
            override fun onResponse(call: Call<LoginOutput>, response: Response<LoginOutput>) {
                val output = response.body()
                // A null body makes output?.status null, which fails the "1" test, so past this
                // check output and its token are non-null. The message falls back to the HTTP
                // reason phrase when the reply has no body.
                if (output?.status != "1" || output.token.isNullOrEmpty()) {
                    OrderUtils.showMessage(this@LoginActivity, output?.message ?: response.message(), this@LoginActivity)
                    return
                }
                appPreferences.setStr("USERTOKEN", output.token)
                // Each setting becomes its own preference, so a discountType setting is what
                // EditOrderActivity later reads.
                output.settings?.forEach { (key, value) -> appPreferences.setStr(key, value) }
                openHome()
            }

            override fun onFailure(call: Call<LoginOutput>, t: Throwable) {
                OrderUtils.showMessage(this@LoginActivity, "Please check your internet connection", this@LoginActivity)
            }
        })
    }

    private fun openHome() {
        startActivity(Intent(this, HomePOSActivity::class.java))
        // finish removes the login screen from the back stack, so Back from home does not return
        // here.
        finish()
    }
}
