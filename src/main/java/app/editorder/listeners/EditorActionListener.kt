/*
 * Routes an editor action from a dialog field into a new DialogSubmitListener with the same mode,
 * so validation lives in one place.
 */
package app.editorder.listeners

import android.app.Dialog
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

/** The keyboard's action on a dialog field submits as the dialog's button does. */
class EditorActionListener(val edit: EditText, val activity: EditOrderActivity, val dialog: Dialog, val mode: Int) : TextView.OnEditorActionListener {
    /**
     * Like DialogSubmitListener's three-argument form, this defaults to mode 1, the discount.
     */
    constructor(activity: EditOrderActivity, edit: EditText, dialog: Dialog) : this(edit, activity, dialog, 1)

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        DialogSubmitListener(edit, activity, dialog, mode).onClick(v)
        // Consumes every action, whatever its actionId.
        return true
    }
}
