/*
 * Shared by the account screen's and the edit order screen's password listeners, so the keyboard
 * action and the button both end in this one check. The request runs in the background: verify
 * returns before the answer arrives, and all feedback comes as toasts.
 */
package app.account.click

import android.app.Activity
import android.app.Dialog
import android.widget.EditText
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.InputField
import com.ginexpos.petshop.billing.model.StatusResponse
import com.ginexpos.petshop.billing.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The report password dialogs' check: the server says whether the password is right; only then the dialog closes. */
object PasswordCheck {

    fun verify(edit: EditText, activity: Activity, dialog: Dialog) {
        val password = edit.text.toString()
        // The password is not trimmed, so a single space is sent to the server rather than refused
        // here.
        if (password.isEmpty()) {
            OrderUtils.showMessage(activity, "Please enter the password", activity)
            return
        }
        val token = AppPreferences(activity).getStr("USERTOKEN").toString()
        // The check goes out with the saved token, so the server judges the password for the
        // logged-in user.
        ApiUtils.getAPIService(activity).checkReportPassword(token, InputField(password))
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    val body = response.body()
                    if (body?.status == "1") {
                        dialog.dismiss()
                    }
                    // The message is shown whether or not the check passed, so a wrong password
                    // leaves the dialog open with the server's reason, or the HTTP message when
                    // there is no body.
                    OrderUtils.showMessage(activity, body?.message ?: response.message(), activity)
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    OrderUtils.showMessage(activity, "Please check your internet connection", activity)
                }
            })
    }
}
