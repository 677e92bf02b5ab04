/*
 * Click handler for dialog buttons whose only job is to close their dialog.
 */
package listeners

import android.app.Dialog
import android.view.View

/** Closes the dialog; id tells the callers' buttons apart and changes nothing. */
class DialogDismissListener(private val dialog: Dialog, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
