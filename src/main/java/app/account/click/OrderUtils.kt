/*
 * Small helpers shared by the listeners. showToast builds the app's toast view and hands it to
 * DialogHelper to show. showMessage wraps that with a new Toast for the given context. textLength
 * counts a field's characters.
 */
package app.account.click

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import com.ginexpos.petshop.billing.R
import helpers.DialogHelper

object OrderUtils {

    /** The app's own toast: the message in the toast_Item layout, 250 px above the bottom edge. */
    @JvmStatic
    fun showToast(toast: Toast, message: String, activity: Activity) {
        val view = activity.layoutInflater.inflate(R.layout.toast_Item, activity.findViewById<ViewGroup>(R.id.toast_layout_root))
        view.findViewById<AppCompatTextView>(R.id.txtMsg).text = message
        // The 250 is a y offset in pixels from the bottom gravity, so the toast sits higher on
        // low-density screens.
        toast.setGravity(Gravity.BOTTOM, 0, 250)
        DialogHelper.showToast(toast, Toast.LENGTH_SHORT, view)
    }

    fun showMessage(context: Context, message: String, activity: Activity) {
        showToast(Toast(context), message, activity)
    }

    /**
     * A field whose text is null counts as 0.
     */
    fun textLength(editText: EditText): Int = editText.text?.length ?: 0
}
