package app.editorder.listeners

import android.app.Dialog
import android.view.View
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

// SKELETON
class DialogActionListener(val dialog: Dialog, val activity: EditOrderActivity, val mode: Int) : View.OnClickListener {
    constructor(activity: EditOrderActivity, dialog: Dialog, mode: Int) : this(dialog, activity, mode)

    override fun onClick(v: View?) {}
}
