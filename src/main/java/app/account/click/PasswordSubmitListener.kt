/*
 * Click handler for the password dialog's button. PasswordEditorActionListener reuses it for the
 * keyboard action, and the whole check lives in PasswordCheck.verify.
 */
package app.account.click

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.ginexpos.petshop.billing.activity.home.AccountActivity

/** Submits the account screen's password dialog; mode tells the dialogs apart and all check alike. */
class PasswordSubmitListener(
    private val edit: EditText,
    private val activity: AccountActivity,
    private val dialog: Dialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PasswordCheck.verify(edit, activity, dialog)
    }
}
