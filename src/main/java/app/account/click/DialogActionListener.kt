/*
 * Click handler for the account screen's confirmation dialogs. It closes the dialog first, then
 * acts by mode. Logout calls the server and then signs out locally whatever the answer. The dial
 * mode opens the phone dialer with the stored contact number. Every other mode empties the cart
 * database and closes it again through use.
 */
package app.account.click

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ginexpos.petshop.billing.activity.home.AccountActivity
import com.ginexpos.petshop.billing.activity.login.LoginActivity
import com.ginexpos.petshop.billing.database.CartDatabase
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The account screen's dialog buttons: 0 and 3 empty the cart, 1 logs out, 2 calls support. */
class DialogActionListener(
    private val dialog: Dialog,
    private val activity: AccountActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        when (mode) {
            1 -> {
                val token = activity.appPreferences!!.getStr("USERTOKEN").toString()
                ApiUtils.getAPIService(activity).logout(token).enqueue(object : Callback<StatusResponse> {
                    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                        signOut()
                    }

                    // Sign-out also runs when the request fails, so a device with no network can
                    // still leave the session.
                    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                        signOut()
                    }
                })
            }
            2 -> activity.startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.appPreferences!!.getStr("contactNumber")))
            )
            else -> CartDatabase(activity).use { it.clearCart() }
        }
    }

    private fun signOut() {
        activity.appPreferences!!.clearSession()
        // NEW_TASK together with CLEAR_TASK removes every screen of the old session from the back
        // stack, so Back cannot return to them once the session is cleared.
        activity.startActivity(
            Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        activity.finish()
    }
}
