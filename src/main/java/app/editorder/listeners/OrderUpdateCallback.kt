package app.editorder.listeners

import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.ginexpos.petshop.billing.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// SKELETON
class OrderUpdateCallback(val activity: EditOrderActivity, val mode: Int) : Callback<StatusResponse> {
    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {}
    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {}
}
