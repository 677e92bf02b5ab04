/*
 * Fetches the category list using the saved token and user type, and passes the result to a
 * function the caller supplies. Retrofit's enqueue runs the call in the background, so load
 * returns at once and onLoaded runs later.
 */
package app.account.click

import android.app.Activity
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.Category
import com.ginexpos.petshop.billing.model.CategoryOutput
import com.ginexpos.petshop.billing.model.Input
import com.ginexpos.petshop.billing.service.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Loads the shop's categories from the server, in the order it keeps, for the screens that list them. */
object CategoryLoader {

    fun load(activity: Activity, onLoaded: (ArrayList<Category>?) -> Unit) {
        val preferences = AppPreferences(activity)
        ApiUtils.getAPIService(activity).getCategories(preferences.getStr("USERTOKEN").toString(), Input(status = preferences.getStr("USERTYPE")))
            .enqueue(object : Callback<CategoryOutput> {
                override fun onResponse(call: Call<CategoryOutput>, response: Response<CategoryOutput>) {
                    // onLoaded gets null when the reply has no body or no data, so callers must
                    // handle null as well as an empty list.
                    onLoaded(response.body()?.data)
                }

                override fun onFailure(call: Call<CategoryOutput>, t: Throwable) {
                    // On a network failure onLoaded is never called, and the user only sees the
                    // toast.
                    OrderUtils.showMessage(activity, "Please check your internet connection", activity)
                }
            })
    }
}
