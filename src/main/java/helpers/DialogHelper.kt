/*
 * Static helpers, reachable from Java as plain static calls through @JvmStatic. They cover dialog
 * window setup, comparing a stored preference, checking a response and showing a toast with a
 * custom view.
 */
package helpers

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Toast
import com.ginexpos.petshop.billing.service.AppPreferences
import retrofit2.Call
import retrofit2.Response

object DialogHelper {

    /** Gives the dialog a window with no title, the layout as content and a plain colour behind it. */
    @JvmStatic
    fun prepareDialogWindow(window: Window?, colour: Int, dialog: Dialog, layout: Int): Window {
        // The title feature has to be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout)
        // A window passed in takes precedence; without one the dialog's own window is used, which
        // exists once content has been set.
        val dialogWindow = window ?: dialog.window!!
        dialogWindow.setBackgroundDrawable(ColorDrawable(colour))
        return dialogWindow
    }

    @JvmStatic
    fun isPrefEqual(preferences: AppPreferences?, key: String, value: String): Boolean =
        preferences?.getStr(key) == value

    @JvmStatic
    fun isResponseSuccessful(call: Call<*>, callName: String, response: Response<*>, responseName: String): Boolean =
        response.isSuccessful

    @JvmStatic
    fun showToast(toast: Toast, duration: Int, view: View) {
        toast.duration = duration
        toast.view = view
        toast.show()
    }
}
