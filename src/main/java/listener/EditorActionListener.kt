/*
 * Sends any keyboard action on the field into the same check as the verify button, by building a
 * ConfirmClickListener and clicking it.
 */
package listener

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView

/** The keyboard's action on the report password field verifies as the dialog's button does. */
class EditorActionListener(
    private val edit: EditText,
    private val activity: Activity,
    private val dialog: Dialog,
    private val code: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        ConfirmClickListener(edit, activity, dialog, code).onClick(v)
        // Returns true for every action id, so the system's own handling of that action never
        // runs.
        return true
    }
}
