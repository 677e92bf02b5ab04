/*
 * Click handler for the discount type buttons. It records the tapped type on the edit order screen
 * and swaps the two buttons' colours.
 */
package app.editorder.listeners

import android.view.View
import android.widget.TextView
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.google.android.material.textfield.TextInputLayout
import compat.ColorHelper

/** Chooses the discount type, 0 flat or 1 percentage: the chosen button is marked, the field's hint follows. */
class DiscountTypeListener(val button: TextView, val activity: EditOrderActivity, val other: TextView, val layout: TextInputLayout, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stored as type plus one, so flat becomes 1 and percentage becomes 2, which is the value
        // DialogSubmitListener checks for percentage.
        activity.discountType = type + 1
        // The chosen button takes the selected colour for its text on the unselected colour, and
        // the other button takes the reverse.
        button.setTextColor(ColorHelper.getColor(activity, R.color.text_selected))
        button.setBackgroundColor(ColorHelper.getColor(activity, R.color.text_unselected))
        other.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
        other.setBackgroundColor(ColorHelper.getColor(activity, R.color.text_selected))
        layout.hint = if (type == 0) "Enter Flat Discount Amount" else "Enter Discount Percentage"
    }
}
