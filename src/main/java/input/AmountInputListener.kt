package input

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

// SKELETON
class AmountInputListener(val edit: EditText, val activity: EditOrderActivity, val dialog: Dialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {}
}
