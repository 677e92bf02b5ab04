/*
 * Handles the save button of the edit order screen's value dialogs by mode. It writes the entered
 * value into the screen's fields and recomputes the totals. The password mode instead hands
 * everything to PasswordCheck.
 */
package app.editorder.listeners

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.account.click.OrderUtils
import app.account.click.PasswordCheck
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

/** Saves the edit order screen's dialogs: mode 0 the AC charge, 1 the discount, 2 the report password. */
class DialogSubmitListener(val edit: EditText, val activity: EditOrderActivity, val dialog: Dialog, val mode: Int) : View.OnClickListener {
    /**
     * The three-argument form defaults to mode 1, the discount.
     */
    constructor(activity: EditOrderActivity, edit: EditText, dialog: Dialog) : this(edit, activity, dialog, 1)

    override fun onClick(v: View?) {
        // Negative, blank or non-numeric text becomes null, so every branch treats it as missing
        // input.
        val value = edit.text.toString().trim().toFloatOrNull()?.takeIf { it >= 0 }
        when (mode) {
            0 -> {
                if (value == null) return message("Please enter the AC charge")
                activity.acAmount = value
                activity.activityCartBinding.acChargeLayout.visibility = View.VISIBLE
            }
            2 -> return PasswordCheck.verify(edit, activity, dialog)
            else -> {
                // A discountType of 2 means percentage. This matches DiscountTypeListener, which
                // stores its type plus one.
                val percent = activity.discountType == 2
                if (value == null) return message("Please enter the discount")
                if (percent && value > 100) return message("Discount percentage cannot be more than 100")
                if (!percent && value > activity.subTotal) return message("Discount cannot be more than the sub total")
                activity.discountValue = value
                // With a sub total of 400, a 10 percent discount stores value 10 and amount 40; a
                // flat discount of 10 stores 10 for both.
                activity.discountAmount = if (percent) activity.subTotal * value / 100 else value
            }
        }
        // Reached only when validation passed. Any failed check returned earlier and left the
        // dialog open.
        dialog.dismiss()
        activity.calculateTotals("0")
    }

    private fun message(text: String) = OrderUtils.showMessage(activity, text, activity)
}
