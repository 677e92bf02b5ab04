/*
 * Click handler for the split payment dialog. It stores both amounts and the SPLIT payment mode on
 * the edit order screen only when they balance.
 */
package app.editorder.listeners

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.account.click.OrderUtils
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import kotlin.math.abs

/** Saves a split payment: the cash and UPI amounts must together make the grand total. */
class SplitPaymentListener(val cash: EditText, val upi: EditText, val activity: EditOrderActivity, val dialog: Dialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cashValue = cash.text.toString().trim().toFloatOrNull()
        val upiValue = upi.text.toString().trim().toFloatOrNull()
        // Both fields must parse. A tolerance of 0.01 absorbs float rounding: with a total of 250,
        // cash 100 and UPI 150 pass, while 100 and 149.5 fail.
        if (cashValue == null || upiValue == null || abs(cashValue + upiValue - activity.grandTotal) > 0.01f) {
            OrderUtils.showMessage(activity, "Cash and UPI amounts must add up to the total", activity)
            return
        }
        activity.cashAmount = cashValue
        activity.gpayAmount = upiValue
        activity.paymentMode = "SPLIT"
        // The dialog closes only after the amounts are stored; on a mismatch it stays open.
        dialog.dismiss()
    }
}
