/*
 * Adapts PasswordCheck.verify to a button click and leaves the check itself to it. The account
 * tests show the result: an empty field is refused without asking the server, a wrong password
 * keeps the dialog open, and the right one closes it.
 */
package listener

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.account.click.PasswordCheck

/** Verify button of the report password dialog on the home and category screens. */
class ConfirmClickListener(
    private val edit: EditText,
    private val activity: Activity,
    private val dialog: Dialog,
    private val code: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PasswordCheck.verify(edit, activity, dialog)
    }
}
