/*
 * Retrofit callback for a StatusResponse reply on the category order screen. Every reply is shown
 * as the app's toast, and a status of "1" hands control back to the screen through onActionClick.
 */
package app.account.click

import android.widget.Toast
import com.ginexpos.petshop.billing.activity.home.CategorySequenceList
import com.ginexpos.petshop.billing.model.StatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The server's answer to the new category order: its message, then the list as the server now keeps it. */
class ApiCallback(private val activity: CategorySequenceList, private val mode: Int) : Callback<StatusResponse> {

    override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
        val body = response.body()
        // The server's message is preferred; with no body, as on an HTTP error, the HTTP status
        // message is shown.
        CategorySequenceList.showToast(Toast(activity), body?.message ?: response.message(), activity)
        if (body?.status == "1") {
            activity.onActionClick()
        }
    }

    override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
        CategorySequenceList.showToast(Toast(activity), "Please check your internet connection", activity)
    }
}
