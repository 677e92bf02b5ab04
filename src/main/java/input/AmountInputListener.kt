/*
 * Reads the typed amount from the dialog's field and checks it against the activity's grand total.
 * An accepted amount is written back to the activity as paid amount, balance and status, and both
 * amounts are shown on the cart screen. A refused amount shows a message and leaves the dialog
 * open, so it can be corrected.
 */
package input

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.account.click.OrderUtils
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

/** Saves a partial payment: more than nothing and at most the grand total; the rest stays as balance. */
class AmountInputListener(val edit: EditText, val activity: EditOrderActivity, val dialog: Dialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Blank or non-numeric text becomes null and is refused, as zero or a negative amount is.
        val amount = edit.text.toString().trim().toFloatOrNull()
        if (amount == null || amount <= 0) return OrderUtils.showMessage(activity, "Please enter the amount", activity)
        // An amount equal to the total is accepted and leaves a balance of 0.
        if (amount > activity.grandTotal) return OrderUtils.showMessage(activity, "Amount is more than the total", activity)
        activity.paidAmount = amount
        // A total of 500 and an amount of 200 give a balance of 300, recorded under status
        // PARTIAL.
        activity.balanceAmount = activity.grandTotal - amount
        activity.orderStatus = "PARTIAL"
        val binding = activity.activityCartBinding
        binding.paidAmountText.text = amount.toString()
        binding.balanceAmountText.text = activity.balanceAmount.toString()
        binding.paidAmountLayout.visibility = View.VISIBLE
        binding.balanceAmountLayout.visibility = View.VISIBLE
        dialog.dismiss()
    }
}
