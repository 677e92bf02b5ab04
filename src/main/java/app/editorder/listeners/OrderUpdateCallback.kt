/*
 * Retrofit callback for the order update request. Every outcome hides the order progress layout
 * and shows a toast. Only a reply with status "1" resets the local order and leaves the screen.
 */
package app.editorder.listeners

import android.content.Intent
import android.view.View
import app.account.click.OrderUtils
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.ginexpos.petshop.billing.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The server's reply to the edited order: on success the cart and ORDER_ID are cleared and home opens. */
class OrderUpdateCallback(val activity: EditOrderActivity, val mode: Int) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        // Hidden first, so the overlay also clears when the reply is an error.
        activity.activityCartBinding.orderProgressLayout.visibility = View.GONE
        val body = response.body()
        OrderUtils.showMessage(activity, body?.message ?: response.message(), activity)
        // Any other status, or a missing body, keeps the cart so the user can send the update
        // again.
        if (body?.status != "1") return
        activity.cartDatabase!!.clearCart()
        activity.appPreferences.setStr("ORDER_ID", "")
        activity.startActivity(Intent(activity, HomePOSActivity::class.java))
        // finish removes the edit screen, so Back from the home screen does not return to the
        // order that was just sent.
        activity.finish()
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        activity.activityCartBinding.orderProgressLayout.visibility = View.GONE
        OrderUtils.showMessage(activity, "Please check your internet connection", activity)
    }
}
