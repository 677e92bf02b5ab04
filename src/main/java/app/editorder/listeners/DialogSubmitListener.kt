package app.editorder.listeners

import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

// SKELETON
class DialogSubmitListener(val edit: EditText, val activity: EditOrderActivity, val dialog: Dialog, val mode: Int) : View.OnClickListener {
    constructor(activity: EditOrderActivity, edit: EditText, dialog: Dialog) : this(edit, activity, dialog, 1)

    override fun onClick(v: View?) {}
}
