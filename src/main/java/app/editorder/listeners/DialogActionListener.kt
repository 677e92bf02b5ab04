/*
 * Confirmation button handler for the edit order screen. The dialog always closes; then the tax or
 * the discount is cleared and the totals are recomputed.
 */
package app.editorder.listeners

import android.app.Dialog
import android.view.View
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

/** Dialog buttons of the edit order screen: 1 removes the tax, 2 the discount, 3 only closes (the AC dialog). */
class DialogActionListener(val dialog: Dialog, val activity: EditOrderActivity, val mode: Int) : View.OnClickListener {
    /**
     * Same listener, with the activity and dialog arguments in the other order.
     */
    constructor(activity: EditOrderActivity, dialog: Dialog, mode: Int) : this(dialog, activity, mode)

    override fun onClick(v: View?) {
        dialog.dismiss()
        when (mode) {
            1 -> activity.removeTaxStatus = "1"
            2 -> {
                activity.discountValue = 0f
                activity.discountAmount = 0f
            }
            else -> return
        }
        // Reached only for modes 1 and 2; every other mode has already returned.
        activity.calculateTotals("0")
    }
}
