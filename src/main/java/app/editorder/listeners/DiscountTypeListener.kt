package app.editorder.listeners

import android.view.View
import android.widget.TextView
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.google.android.material.textfield.TextInputLayout

// SKELETON
class DiscountTypeListener(val button: TextView, val activity: EditOrderActivity, val other: TextView, val layout: TextInputLayout, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
