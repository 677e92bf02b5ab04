/*
 * Turns each click on the account screen into one action chosen by a numeric id fixed when the
 * listener is built. Some ids open another screen with a slide-up transition. Others switch the
 * printer between USB and Bluetooth through the activity's own methods and stored preferences,
 * clear a cache folder, or hand off to an email or WhatsApp app. The rest build a dialog whose
 * buttons get further listeners, each carrying its own id. Several branches first check that a
 * preference equals "1" and show a restriction message otherwise.
 */
package app.account.click

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.AppDetails
import com.ginexpos.petshop.billing.activity.home.AccountActivity
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.InventoryActivity
import com.ginexpos.petshop.billing.activity.home.PlanDetailsActivity
import com.ginexpos.petshop.billing.activity.home.StockProductList
import com.ginexpos.petshop.billing.activity.login.EditProfileActivity
import com.ginexpos.petshop.billing.json.ApiUtils
import com.google.android.material.textview.MaterialTextView
import drawables.DrawableUtils
import helpers.DialogHelper
import listeners.DialogDismissListener

/**
 * Holds the activity it acts on and one action id, both fixed at construction, so one instance
 * serves one kind of click; the view passed to onClick is never read. Ids 0 to 22 each have a
 * branch, and any other value, negative ones included, falls to the logout-style dialog at the
 * end.
 */
class AccountClickListener(val activity: AccountActivity, val actionId: Int) : View.OnClickListener {

    /**
     * Runs the whole action synchronously on the click and returns nothing, so its effects are
     * screen changes, preference writes and dialogs. Branches that read appPreferences with !!
     * require the activity to have set it and throw otherwise.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // Opens the in-app content screen with a policy page address under the web_content
                // extra; the account screen is not finished, so back returns here.
                activity.startActivity(
                    Intent(activity, AppDetails::class.java).putExtra(
                        "web_content",
                        "https://vendor.example/privacy-policy"
                    )
                )
                // Called right after startActivity so the new screen slides up while this one
                // stays still.
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }
            // Same as case 0 but with the terms page address.
            1 -> {
                activity.startActivity(
                    Intent(activity, AppDetails::class.java).putExtra(
                        "web_content",
                        "https://vendor.example/terms-conditions"
                    )
                )
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }
            2 -> { // Help and Support
                // The help dialog is built fresh on every click, so its listeners are attached to
                // new views each time.
                val dialog = Dialog(activity)
                // Full width, height fits the content.
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.lay_help_center).setLayout(MATCH_PARENT, WRAP_CONTENT)
                // Unlike the password and confirmation dialogs, this one can be closed by back or
                // an outside tap.
                dialog.setCancelable(true)
                // These casts throw if any of the ids is missing from lay_help_center or has
                // another view type, and the dialog is then never shown.
                val closeLay = dialog.findViewById(R.id.close) as AppCompatImageView
                closeLay.setOnClickListener(DialogDismissListener(dialog, 18))
                val callLay = dialog.findViewById(R.id.callLay) as LinearLayout
                val whatsAppLay = dialog.findViewById(R.id.whatsAppLay) as LinearLayout
                val mailLay = dialog.findViewById(R.id.mailLay) as LinearLayout
                val captionText = dialog.findViewById(R.id.help_caption) as AppCompatTextView
                (dialog.findViewById(R.id.primaryTextMobile) as AppCompatTextView).text = "Call Us"
                // The caption is hidden and the call row's label is set in code rather than taken
                // from the layout.
                captionText.visibility = View.GONE
                // The mail and WhatsApp rows reuse this class with ids 16 and 17, so they run
                // those branches below, which do not dismiss the help dialog. The call row instead
                // goes to the dialog action listener with id 2, which also receives the dialog.
                mailLay.setOnClickListener(AccountClickListener(activity, 16))
                whatsAppLay.setOnClickListener(AccountClickListener(activity, 17))
                callLay.setOnClickListener(DialogActionListener(dialog, activity, 2))
                // The catches go from narrowest to widest and each only prints the trace. A show()
                // that fails, such as a BadTokenException when the activity window is gone, leaves
                // the user with no dialog and no message.
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            3 -> { // Reports
                // Reports are gated: only a REPORT_STATUS preference equal to "1" opens the
                // password prompt, and any other value shows the restriction message.
                if (DialogHelper.isPrefEqual(activity.appPreferences, "REPORT_STATUS", "1")) {
                    val mPasswordDialog = Dialog(activity)
                    DialogHelper.prepareDialogWindow(mPasswordDialog.window, Color.TRANSPARENT, mPasswordDialog, R.layout.lay_get_inventory_items).setLayout(MATCH_PARENT, WRAP_CONTENT)
                    // Not cancelable, so back and outside taps do nothing; the cancel icon is the
                    // way to close it without submitting.
                    mPasswordDialog.setCancelable(false)
                    val cancelIcon = mPasswordDialog.findViewById<AppCompatImageView>(R.id.cancel_icon)
                    val submitBut = mPasswordDialog.findViewById<MaterialTextView>(R.id.subButton)
                    val passwordInput = mPasswordDialog.findViewById<AppCompatEditText>(R.id.password_fild)
                    val mainLay = mPasswordDialog.findViewById<View>(R.id.mainLay)
                    val window = mPasswordDialog.window
                    // This asks for the keyboard once the window is focused, and that only happens
                    // after show() below.
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    passwordInput.requestFocus()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT)
                    cancelIcon.setOnClickListener(DialogDismissListener(mPasswordDialog, 17))
                    // Both the keyboard action and the submit button pass id 2 to the password
                    // listeners. Cases 20 and 22 build the same layout with ids 1 and 0, so the id
                    // is what tells these prompts apart once a password is entered.
                    passwordInput.setOnEditorActionListener(PasswordEditorActionListener(passwordInput, activity, mPasswordDialog, 2))
                    submitBut.setOnClickListener(PasswordSubmitListener(passwordInput, activity, mPasswordDialog, 2))
                    try {
                        // The isShowing check avoids calling show() on a dialog already on screen,
                        // though a new dialog object is created on each click.
                        if (!mPasswordDialog.isShowing) {
                            mPasswordDialog.show()
                        }
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    OrderUtils.showMessage(activity, "Access Restricted by Admin", activity)
                }
            }
            4 -> { // Inventory
                // Inventory opens only when the INVENTRY_STATUS preference equals "1". The account
                // screen is finished, so back does not return to it.
                if (DialogHelper.isPrefEqual(activity.appPreferences, "INVENTRY_STATUS", "1")) {
                    activity.startActivity(Intent(activity, InventoryActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                } else {
                    OrderUtils.showMessage(activity, "Access Restricted by Admin", activity)
                }
            }
            // Ids 5 and 6 do the same thing: start the home screen and finish this one.
            5 -> {
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }
            6 -> { // Home
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }
            // Starts a new account screen and finishes this one, which reloads it with fresh state
            // behind the slide-up animation.
            7 -> { // Reopen the account screen
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }
            8 -> { // USB Connection
                // The connection type is switched and the printer reset before the choice is saved
                // under USB_CONNECTION. The two buttons then swap backgrounds so USB shows as
                // selected.
                activity.setConnectionType("USB")
                activity.resetPrinter()
                activity.appPreferences!!.setStr("USB_CONNECTION", "USB")
                activity.activityAccountBinding.blueToothBtn.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.dark_selector_transparent_button))
                activity.activityAccountBinding.usbBtnBtn.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.usb_selected))
            }
            9 -> { // Bluetooth Connection
                // Forgets the stored device name and address and the in-memory selection before
                // switching, so a Bluetooth printer has to be picked again.
                activity.appPreferences!!.setStr("SELECTEDDEVICE", "")
                activity.appPreferences!!.setStr("SELECTEDDEVICEADDRESS", "")
                activity.selectedDevice = null
                activity.setConnectionType("BLUETOOTH")
                activity.appPreferences!!.setStr("USB_CONNECTION", "BLUETOOTH")
                activity.activityAccountBinding.blueToothBtn.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.dark_selector_drawable_bacground))
                activity.activityAccountBinding.usbBtnBtn.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.dark_transparent_selector_button))
                // Starts a new connection only when there is no open socket; if a socket is
                // already present, the stored device is cleared but the socket is kept.
                if (activity.printerSocket == null) {
                    activity.appPreferences!!.setStr("SELECTEDDEVICE", "")
                    activity.appPreferences!!.setStr("SELECTEDDEVICEADDRESS", "")
                    activity.connectPrinter()
                }
            }
            10 -> { // Clear cart
                // A confirmation dialog built from the shared duplicate layout; the caption and
                // both button labels are set in code.
                val mPasswordDialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(mPasswordDialog.window, Color.TRANSPARENT, mPasswordDialog, R.layout.dialog_layout_duplicate).setLayout(MATCH_PARENT, WRAP_CONTENT)
                mPasswordDialog.setCancelable(false)
                val cancelBTn = mPasswordDialog.findViewById<AppCompatTextView>(R.id.secondary_but)
                val primaryBtn = mPasswordDialog.findViewById<AppCompatTextView>(R.id.primarybut)
                (mPasswordDialog.findViewById<View>(R.id.txt_caption) as AppCompatTextView).text = "Are you sure want to remove all items in this cart?"
                primaryBtn.text = "Remove Cart"
                cancelBTn.text = "Cancel"
                cancelBTn.visibility = View.VISIBLE
                cancelBTn.setOnClickListener(DialogDismissListener(mPasswordDialog, 19))
                // Confirming hands the dialog to the action listener with id 3; cancelling goes to
                // the dismiss listener with id 19.
                primaryBtn.setOnClickListener(DialogActionListener(mPasswordDialog, activity, 3))
                try {
                    mPasswordDialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> { // Clear cart
                // Same prompt and text as id 10, but cancel uses dismiss id 14 and confirm uses
                // action id 0, so the buttons can lead somewhere different after the same
                // question.
                val mPasswordDialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(mPasswordDialog.window, Color.TRANSPARENT, mPasswordDialog, R.layout.dialog_layout_duplicate).setLayout(MATCH_PARENT, WRAP_CONTENT)
                mPasswordDialog.setCancelable(false)
                val cancelBTn = mPasswordDialog.findViewById<AppCompatTextView>(R.id.secondary_but)
                val primaryBtn = mPasswordDialog.findViewById<AppCompatTextView>(R.id.primarybut)
                (mPasswordDialog.findViewById<View>(R.id.txt_caption) as AppCompatTextView).text = "Are you sure want to remove all items in this cart?"
                primaryBtn.text = "Remove Cart"
                cancelBTn.text = "Cancel"
                cancelBTn.visibility = View.VISIBLE
                cancelBTn.setOnClickListener(DialogDismissListener(mPasswordDialog, 14))
                primaryBtn.setOnClickListener(DialogActionListener(mPasswordDialog, activity, 0))
                try {
                    mPasswordDialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            12 -> { // Clear old cache data
                // Android 11 (R, API 30) and newer use the folder under Android/media, and older
                // versions use Android/data; both paths end in the same hidden subfolder.
                val folderPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val file = Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.petshop.billing/.GinexPOS/")
                    file.absolutePath
                } else {
                    val file = Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.petshop.billing/.GinexPOS/")
                    file.absolutePath
                }
                // Only a successful delete refreshes the size label, by measuring the folder again
                // and formatting that size. A failed delete just prints to standard output and
                // leaves the label as it was.
                if (ApiUtils.deleteFolder(folderPath)) {
                    println("Folder deleted successfully.")
                    activity.activityAccountBinding.cacheSonfigTxt.text = AccountActivity.formatSize(AccountActivity.getFolderSize(folderPath))
                } else {
                    println("Failed to delete folder.")
                }
            }
            13 -> { // Turn off bluetooth
                // If Bluetooth is on, the socket reference is dropped before the adapter is asked
                // to turn off, and a toast confirms it; otherwise only a message is shown.
                if (activity.bluetoothAdapter.isEnabled) {
                    activity.printerSocket = null
                    activity.bluetoothAdapter?.disable()
                    AccountActivity.showToast(Toast(activity), "Bluetooth is now disconnected", activity)
                } else {
                    OrderUtils.showMessage(activity, "Bluetooth is already off", activity)
                }
                // Whether or not the adapter was on, the stored printer is cleared and the login
                // area returns to the prompt text with the name hidden.
                activity.appPreferences!!.setStr("SELECTEDDEVICE", "")
                activity.appPreferences!!.setStr("SELECTEDDEVICEADDRESS", "")
                activity.activityAccountBinding.unlinkLogin.visibility = View.GONE
                activity.activityAccountBinding.loginAsName.visibility = View.GONE
                activity.activityAccountBinding.loginAsTxt.visibility = View.VISIBLE
                activity.activityAccountBinding.loginAsName.text = ""
                activity.activityAccountBinding.loginAsTxt.text = "Please Select Your Printer"
            }
            14 -> { // Go back
                // Delegates to the activity's back handling, so whatever that does on this screen
                // happens here too.
                activity.onBackPressed()
            }
            15 -> { // Stock product list
                // Two preferences must both equal "1" before the network is checked. A failure on
                // either gives the same restriction message; only after both pass does a missing
                // connection get its own message.
                if (DialogHelper.isPrefEqual(activity.appPreferences, "EMPLOYEE_STOCK_STATUS", "1")) {
                    if (DialogHelper.isPrefEqual(activity.appPreferences, "stockStatus", "1")){
                        // Comparing with true treats a null result the same as no network.
                        if (ApiUtils.hasNetwork(activity) == true) {
                            activity.startActivity(Intent(activity, StockProductList::class.java))
                            activity.finish()
                            activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                        } else {
                            OrderUtils.showMessage(activity, "Please check your internet connection", activity)
                        }
                    } else {
                        OrderUtils.showMessage(activity, "Access Restricted by Admin", activity)
                    }
                } else {
                    OrderUtils.showMessage(activity, "Access Restricted by Admin", activity)
                }
            }
            16 -> {// Mail icon
                // EXTRA_EMAIL takes a String array, so the single stored address is wrapped in
                // one.
                val email = arrayOf(activity.appPreferences!!.getStr("contactMail"))
                val subject = "Subject of the email"
                val body = "Body of the email"
                // ACTION_SENDTO with a bare mailto: address limits the choice to apps that handle
                // email.
                val intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, email)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                    putExtra(Intent.EXTRA_TEXT, body)
                }
                // resolveActivity returns null when no installed app accepts the intent, and
                // startActivity would then throw, so that case shows a message instead.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                } else {
                    OrderUtils.showMessage(activity, "No Email App Found", activity)
                }
            }
            17 -> {// Whatsapp icon
                // The stored number is required. If it is null, the !! inside the try throws, and
                // the generic catch only prints the trace.
                val number = activity.appPreferences!!.getStr("WHATSAPP")
                try {
                    // Every "+91" in the number is removed and one is put back in front, so a
                    // stored "+9112345" and a stored "12345" both give phone=+9112345.
                    val url = "https://api.whatsapp.com/send?phone=+91${number!!.replace("+91", "")}"
                    val packageManager = activity.packageManager
                    // Throws NameNotFoundException when the package is absent, which leads to the
                    // not-installed toast before any intent is built.
                    val info = packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Pinning the package makes the link open in that app instead of going through
                    // a browser or a chooser.
                    intent.setPackage("com.whatsapp")
                    intent.data = Uri.parse(url)
                    // If the app is installed but no activity accepts the link, nothing happens
                    // and no message is shown.
                    if (intent.resolveActivity(activity.packageManager) != null) {
                        activity.startActivity(intent)
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    AccountActivity.showToast(Toast(activity), "Whatsapp app not installed in your phone", activity)
                    e.printStackTrace()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            18 -> {// Profile Edit
                // Profile editing needs owner_status equal to "1". The new_user extra is passed as
                // "0", and the account screen stays in the back stack.
                if (DialogHelper.isPrefEqual(activity.appPreferences, "owner_status", "1")) {
                    activity.startActivity(Intent(activity, EditProfileActivity::class.java).putExtra("new_user", "0"))
                    activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
                } else {
                    OrderUtils.showMessage(activity, "Access Restricted by Admin", activity)
                }
            }
            19 -> { // Plan details
                // Opens plan details with no permission check, also passing new_user as "0".
                activity.startActivity(Intent(activity, PlanDetailsActivity::class.java).putExtra("new_user", "0"))
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }
            20 -> { // Owner password dialog
                if (DialogHelper.isPrefEqual(activity.appPreferences, "owner_status", "1")) {
                    val mPasswordDialog = Dialog(activity)
                    DialogHelper.prepareDialogWindow(mPasswordDialog.window, Color.TRANSPARENT, mPasswordDialog, R.layout.lay_get_inventory_items).setLayout(MATCH_PARENT, WRAP_CONTENT)
                    mPasswordDialog.setCancelable(false)
                    val cancelIcon = mPasswordDialog.findViewById<AppCompatImageView>(R.id.cancel_icon)
                    val submitBut = mPasswordDialog.findViewById<MaterialTextView>(R.id.subButton)
                    val passwordInput = mPasswordDialog.findViewById<AppCompatEditText>(R.id.password_fild)
                    // Here R.id.mainLay is fetched as a MaterialTextView and its text is replaced
                    // with the prompt, whereas cases 3 and 22 fetch the same id as a plain View.
                    val headerText = mPasswordDialog.findViewById<MaterialTextView>(R.id.mainLay)
                    headerText.text = "Please enter the password to access this option"
                    cancelIcon.setOnClickListener(DialogDismissListener(mPasswordDialog, 15))
                    val window = mPasswordDialog.window
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                    passwordInput.requestFocus()
                    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT)
                    // Id 1 goes to both password listeners for this owner-gated prompt.
                    passwordInput.setOnEditorActionListener(PasswordEditorActionListener(passwordInput, activity, mPasswordDialog, 1))
                    submitBut.setOnClickListener(PasswordSubmitListener(passwordInput, activity, mPasswordDialog, 1))
                    try {
                        if (!mPasswordDialog.isShowing) {
                            mPasswordDialog.show()
                        }
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    OrderUtils.showMessage(activity, "Access Restricted by Admin", activity)
                }
            }
            21 -> {// Connect Printer
                // A printer is connected only when no socket exists; the stored device is cleared
                // first so connectPrinter starts without a saved selection.
                if (activity.printerSocket == null) {
                    activity.appPreferences!!.setStr("SELECTEDDEVICE", "")
                    activity.appPreferences!!.setStr("SELECTEDDEVICEADDRESS", "")
                    activity.connectPrinter()
                } else {
                    OrderUtils.showMessage(activity, "Printer is already connected", activity)
                }
            }
            22 -> { // Password dialog
                // Builds the same password prompt as case 3, but with no preference gate and id 0
                // for both listeners; its cancel icon uses dismiss id 13.
                val mPasswordDialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(mPasswordDialog.window, Color.TRANSPARENT, mPasswordDialog, R.layout.lay_get_inventory_items).setLayout(MATCH_PARENT, WRAP_CONTENT)
                mPasswordDialog.setCancelable(false)
                val cancelIcon = mPasswordDialog.findViewById<AppCompatImageView>(R.id.cancel_icon)
                val submitBut = mPasswordDialog.findViewById<MaterialTextView>(R.id.subButton)
                val passwordInput = mPasswordDialog.findViewById<AppCompatEditText>(R.id.password_fild)
                val mainLay = mPasswordDialog.findViewById<View>(R.id.mainLay)
                cancelIcon.setOnClickListener(DialogDismissListener(mPasswordDialog, 13))
                val window = mPasswordDialog.window
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                passwordInput.requestFocus()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(passwordInput, InputMethodManager.SHOW_IMPLICIT)
                passwordInput.setOnEditorActionListener(PasswordEditorActionListener(passwordInput, activity, mPasswordDialog, 0))
                submitBut.setOnClickListener(PasswordSubmitListener(passwordInput, activity, mPasswordDialog, 0))
                try {
                    if (!mPasswordDialog.isShowing) {
                        mPasswordDialog.show()
                    }
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any id without its own branch shows the logout layout. Confirm goes to the
                // action listener with id 1, and the close view, cast as MaterialTextView, goes to
                // dismiss id 16. The dialog is not cancelable, so one of those two views must be
                // tapped.
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.custom_dialog_logout_layout).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(false)
                val primaryBtn = dialog.findViewById<MaterialTextView>(R.id.primarybut)
                val closeLay = dialog.findViewById<MaterialTextView>(R.id.cancel_icon)
                primaryBtn.setOnClickListener(DialogActionListener(dialog, activity, 1))
                closeLay.setOnClickListener(DialogDismissListener(dialog, 16))
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
