/*
 * Forwards any editor action from the password field to a new PasswordSubmitListener, so both
 * paths end in PasswordCheck.verify.
 */
package app.account.click

import android.app.Dialog
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.ginexpos.petshop.billing.activity.home.AccountActivity

/** The keyboard's action on the password field submits as the dialog's button does. */
class PasswordEditorActionListener(
    private val edit: EditText,
    private val activity: AccountActivity,
    private val dialog: Dialog,
    private val mode: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        PasswordSubmitListener(edit, activity, dialog, mode).onClick(v)
        // Returning true consumes the action for every actionId, so the keyboard's default
        // handling does not also run.
        return true
    }
}
