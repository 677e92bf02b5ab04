/*
 * Requests the unit list using the saved token and user type. It then gives the spinner an adapter
 * of unit names and a selection listener that copies the picked unit into the holders. The holders
 * are Ref.ObjectRef boxes, so the dialog that created them can read the latest choice when it
 * saves, without needing a callback.
 */
package app.account.click

import android.app.Activity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.Input
import com.ginexpos.petshop.billing.model.UnitOutput
import com.ginexpos.petshop.billing.service.AppPreferences
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Fills a unit spinner from the server; the chosen unit's id and name go into the two holders. */
object UnitLoader {

    fun load(activity: Activity, spinner: Spinner, idRef: Ref.ObjectRef<String>, nameRef: Ref.ObjectRef<String>) {
        val preferences = AppPreferences(activity)
        ApiUtils.getAPIService(activity).getUnits(preferences.getStr("USERTOKEN").toString(), Input(status = preferences.getStr("USERTYPE")))
            .enqueue(object : Callback<UnitOutput> {
                override fun onResponse(call: Call<UnitOutput>, response: Response<UnitOutput>) {
                    // With no body or no data, the spinner is left unchanged and no message is
                    // shown.
                    val units = response.body()?.data ?: return
                    // Adapter positions follow the units list one to one, which is why the
                    // listener can index units by position.
                    spinner.adapter = ArrayAdapter(activity, android.R.layout.simple_spinner_item, units.map { it.unitName })
                    spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // Each new selection overwrites both holders together, so the id and
                            // the name always describe the same unit.
                            idRef.element = units[position].unitId.toString()
                            nameRef.element = units[position].unitName.toString()
                        }

                        // Clearing the selection leaves the holders at their last value.
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }

                // On a network failure the spinner keeps whatever adapter it had before.
                override fun onFailure(call: Call<UnitOutput>, t: Throwable) {
                    OrderUtils.showMessage(activity, "Please check your internet connection", activity)
                }
            })
    }
}
