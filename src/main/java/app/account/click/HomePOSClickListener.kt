/*
 * Handles taps on the point-of-sale home screen, choosing a branch by a fixed action code. The
 * branches cover navigation, a folder wipe followed by an item refresh, a delayed data refresh,
 * the cart or order-edit flow, a password dialog for reports, and an add-product dialog.
 * Permission checks read string flags from activity.appPreferences at tap time, with "1" meaning
 * allowed. The add-product dialog shows optional fields by preference and gives the same two
 * mutable holders to the unit loader and the save listener, so a value written by one is visible
 * to the other. Screens that replace this one finish it, while search and cart keep it on the back
 * stack.
 */
package app.account.click

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.home.AccountActivity
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.InventoryActivity
import com.ginexpos.petshop.billing.activity.home.StockProductList
import com.ginexpos.petshop.billing.activity.home.cart.CartActivity
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.ginexpos.petshop.billing.activity.home.search.SearchActivity
import com.ginexpos.petshop.billing.json.ApiUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import kotlin.jvm.internal.Ref
import listener.ConfirmClickListener
import listeners.DialogDismissListener
import listener.EditorActionListener
import helpers.DialogHelper

/**
 * One instance serves one button; action selects the branch, and codes without their own branch
 * open the inventory gate.
 */
class HomePOSClickListener(private val activity: HomePOSActivity,
                           private val action:Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // The account screen replaces this one, so back from it does not return here.
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)
            }

            1 -> {
                // Unlike the category screen, the first check here is EMPLOYEE_STOCK_STATUS;
                // stockStatus "1" and a network are then required, and the first two failures
                // share the restriction toast.
                if (activity.appPreferences.getStr("EMPLOYEE_STOCK_STATUS").equals("1")) {
                    if(activity.appPreferences.getStr("stockStatus").equals("1") ){

                        // Comparing with true treats a null result the same as no network.
                        if (ApiUtils.hasNetwork(activity) == true) {
                            val intent = Intent(activity, StockProductList::class.java)
                            activity.startActivity(intent)
                            activity.finish()
                            activity.overridePendingTransition(
                                R.animator.lefttoright,
                                R.animator.righttoleft
                            )

                        } else {

                            HomePOSActivity.showToast(
                                Toast(activity),
                                "Please check your internet connection",
                                activity
                            )

                        }

                    }else{
                        HomePOSActivity.showToast(
                            Toast(activity),
                            "Access Restricted by Admin",
                            activity
                        )
                    }

                } else {
                    HomePOSActivity.showToast(
                        Toast(activity),
                        "Access Restricted by Admin",
                        activity
                    )
                }
            }

            2 -> {
                // The keyboard is hidden first, then the cached folder is removed (Android/media
                // from API 30, Android/data before). The item list is refreshed only when
                // deleteFolder reports success, and a failure only prints to stdout.
                ApiUtils.hideKeyboard(activity)

                val folderPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.petshop.billing/.GinexPOS/")
                        .absolutePath
                } else {
                    Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.petshop.billing/.GinexPOS/")
                        .absolutePath
                }

                // Call deleteFolder method to delete the folder
                val deleted = ApiUtils.deleteFolder(folderPath)

                if (deleted) {
                    println("Folder deleted successfully.")
                    activity.refreshItems(activity.itemList)
                } else {
                    println("Failed to delete folder.")
                }
            }

            3 -> {
                // Search opens on top without finishing, so back returns here.
                activity.startActivity(Intent(activity, SearchActivity::class.java))
                activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)
            }

            4 -> {
                activity.onBackPressed()
            }

            5 -> {

                // The work is posted to the UI thread, where Handler() binds to the main looper,
                // so refreshData runs on the main thread about 500 ms after the tap rather than at
                // once.
                activity.runOnUiThread {

                    Handler().postDelayed({
                        activity.refreshData()
                    }, 500)
                }

            }

            6 -> {


                // Codes 6 and 8 behave the same. From the edit-order flow, a null or empty
                // ORDER_ID opens the cart with the "activity" extra, while a stored ORDER_ID opens
                // EditOrderActivity. Otherwise the cart opens without the extra, and on every path
                // this screen stays open.
                if (activity.fromActivity == "EditOrder") {
                    val ORDER_ID = activity.appPreferences.getStr("ORDER_ID")
                    if (ORDER_ID == null || ORDER_ID.isEmpty()) {
                        activity.startActivity(
                            Intent(
                                activity,
                                CartActivity::class.java
                            ).putExtra("activity", "CategoryActivity")
                        )
                        activity.overridePendingTransition(
                            R.animator.lefttoright,
                            R.animator.righttoleft
                        )
                    } else {
                        activity.startActivity(Intent(activity, EditOrderActivity::class.java))
                        activity.overridePendingTransition(
                            R.animator.lefttoright,
                            R.animator.righttoleft
                        )
                    }
                } else {
                    activity.startActivity(Intent(activity, CartActivity::class.java))
                    activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)
                }
            }

            7 -> {
                // Each tap builds a new add-product dialog; it is cancelable, so back or an
                // outside tap closes it without going through the save listener.
                val dialog2 = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog2.window,Color.TRANSPARENT,dialog2, R.layout.dialog_add_new_product).setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )

                dialog2.setCancelable(true)

                val close = dialog2.findViewById<TextView>(R.id.txt_close)
                val create_img = dialog2.findViewById<TextView>(R.id.crt_img)
                val item_img = dialog2.findViewById<View>(R.id.img_product)
                val itemname = dialog2.findViewById<TextInputEditText>(R.id.txt_itemname)
                val itemPrice = dialog2.findViewById<TextInputEditText>(R.id.txt_item_price)
                val item_stock = dialog2.findViewById<TextInputEditText>(R.id.txt_item_stock)
                val item_quantity = dialog2.findViewById<TextInputEditText>(R.id.txt_item_quantity)
                val item_tax = dialog2.findViewById<TextInputEditText>(R.id.txt_item_tax)
                val item_mrp_price = dialog2.findViewById<TextInputEditText>(R.id.txt_item_mrp_price)
                val item_wholesale = dialog2.findViewById<TextInputEditText>(R.id.txt_item_wholesale)
                val product_tax_layout = dialog2.findViewById<TextInputLayout>(R.id.product_tax_layout)
                val mrp_price_layout = dialog2.findViewById<TextInputLayout>(R.id.mrp_price_layout)
                val production_wholesale = dialog2.findViewById<TextInputLayout>(R.id.production_wholesale)
                val textUnit = dialog2.findViewById<AppCompatTextView>(R.id.textUnit)
                val layoutunitspinner = dialog2.findViewById<LinearLayout>(R.id.layoutunitspinner)
                val spinnerunit = dialog2.findViewById<Spinner>(R.id.spinnerunit)
                // The unit label, its container and the spinner are shown together only when
                // unitStatus is "1"; with any other value all three are GONE.
                if(activity.appPreferences.getStr("unitStatus").equals("1")){
                    textUnit.visibility = View.VISIBLE
                    layoutunitspinner.visibility = View.VISIBLE
                    spinnerunit.visibility = View.VISIBLE

                }else{
                    textUnit.visibility = View.GONE
                    layoutunitspinner.visibility = View.GONE
                    spinnerunit.visibility = View.GONE
                }

                // Holders shared by the unit loader and the save listener
                val selectedPosition = Ref.ObjectRef<String>()
                // Both holders start as empty strings, so each holds "" rather than null until
                // something writes to it.
                selectedPosition.element = ""
                val selectedunitName = Ref.ObjectRef<String>()
                selectedunitName.element = ""
                // The unit list is requested 500 ms later on the main looper, after the dialog
                // below has been shown, and it is requested even when the unit views are hidden.
                Handler().postDelayed({
                    activity.getUnitList(spinnerunit,selectedunitName,selectedPosition)
                }, 500)

                // Tax, MRP and wholesale inputs each follow their own flag, where "1" shows the
                // layout and anything else hides it. The fields themselves are passed to the save
                // listener either way.
                if(activity.appPreferences.getStr("PRODUCT_TAX_STATUS").equals("1")){
                    product_tax_layout.visibility = View.VISIBLE
                }else{

                    product_tax_layout.visibility = View.GONE
                }

                if(activity.appPreferences.getStr("MRP_PRICE_STATUS").equals("1")){
                    mrp_price_layout.visibility = View.VISIBLE
                }else{

                    mrp_price_layout.visibility = View.GONE
                }

                if(activity.appPreferences.getStr("WHOLESALE_PRICE_STATUS").equals("1")){
                    production_wholesale.visibility = View.VISIBLE
                }else{

                    production_wholesale.visibility = View.GONE
                }

                close.setOnClickListener(DialogDismissListener(dialog2, 21))

                // The save listener gets the holder objects rather than their current strings, so
                // values placed in them later by the unit loader are reachable from it.
                create_img.setOnClickListener(DialogSaveListener(dialog2,itemname,item_stock,itemPrice,item_quantity,item_tax,item_mrp_price,item_wholesale,activity,selectedPosition,selectedunitName,   0))
                // The dialog is new on every tap, so it is shown without an isShowing check, and
                // exceptions from show() are printed and swallowed.
                try {
                    dialog2.show()
                } catch (e: WindowManager.BadTokenException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    e.printStackTrace()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                } // Handle any other type of exceptio
            }

            8 -> {


                if (activity.fromActivity == "EditOrder") {
                    val ORDER_ID = activity.appPreferences.getStr("ORDER_ID")
                    if (ORDER_ID == null || ORDER_ID.isEmpty()) {
                        activity.startActivity(
                            Intent(
                                activity,
                                CartActivity::class.java
                            ).putExtra("activity", "CategoryActivity")
                        )
                        activity.overridePendingTransition(
                            R.animator.lefttoright,
                            R.animator.righttoleft
                        )
                    } else {
                        activity.startActivity(Intent(activity, EditOrderActivity::class.java))
                        activity.overridePendingTransition(
                            R.animator.lefttoright,
                            R.animator.righttoleft
                        )
                    }
                } else {
                    activity.startActivity(Intent(activity, CartActivity::class.java))
                    activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)
                }
            }

            9 -> {
                // This is the same password dialog as on the category screen and is gated by
                // REPORT_STATUS "1", but it is wired with dismiss code 22 and verification code
                // 10.
                if (activity.appPreferences.getStr("REPORT_STATUS").equals("1")) {
                    val dialog3 = Dialog(activity)
                    DialogHelper.prepareDialogWindow(dialog3.window,Color.TRANSPARENT,dialog3, R.layout.dialog_verify_password).setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Because the dialog is not cancelable, only the close image or a submit path
                    // can end it.
                    dialog3.setCancelable(false)

                    val closeimg = dialog3.findViewById<AppCompatImageView>(R.id.rtn_close)
                    val confirmbtn = dialog3.findViewById<MaterialTextView>(R.id.txtverify)
                    val password_dialog = dialog3.findViewById<AppCompatEditText>(R.id.txt_password)
                    val progressdialog = dialog3.findViewById<View>(R.id.MainLayout1)
                    // Asking for a visible keyboard state, focusing the field and calling
                    // showSoftInput together bring the keyboard up with the dialog.
                    dialog3.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                    password_dialog.requestFocus()

                    // This method is used to show the software keyboard
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(password_dialog, InputMethodManager.SHOW_IMPLICIT)

                    closeimg.setOnClickListener(DialogDismissListener(dialog3, 22))

                    password_dialog.setOnEditorActionListener(EditorActionListener(password_dialog, activity, dialog3, 10))

                    confirmbtn.setOnClickListener(ConfirmClickListener(password_dialog, activity, dialog3, 10))

                    try {
                        // The dialog is shown only if not already showing, and any exception from
                        // show() is printed and swallowed.
                        if (!dialog3.isShowing) {
                            dialog3.show()
                        }
                    } catch (e: WindowManager.BadTokenException) {
                        e.printStackTrace()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    } // Handle any other type of exceptio


                }else{
                    HomePOSActivity.showToast(Toast(activity), "Access Restricted by Admin", activity)
                }


            }

            10 -> {
                // A fresh HomePOSActivity is started and this one finished, so the screen is
                // rebuilt from a new instance.
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)

            }

            else -> {
                // Any code without its own branch opens inventory, gated by INVENTRY_STATUS "1"
                // like code 2 on the category screen.
                if(activity.appPreferences.getStr("INVENTRY_STATUS").equals("1")) {
                    activity.startActivity(Intent(activity, InventoryActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)


                }else{
                    HomePOSActivity.showToast(Toast(activity), "Access Restricted by Admin", activity)
                }
            }
        }
    }
}
