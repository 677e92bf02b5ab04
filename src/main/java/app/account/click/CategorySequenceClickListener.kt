/*
 * Handles taps on the category-sequence screen, choosing a branch by the fixed action code given
 * to the listener. The branches cover navigation to other screens, a password dialog for reports,
 * and sending the current category order to the server. Permission checks read string flags from
 * activity.appPreferences at tap time, and only "1" allows the action, so changed flags apply
 * without recreating the listener. Screens that replace this one finish it and use the left/right
 * slide animation, while search keeps it on the back stack.
 */
package app.account.click

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.home.AccountActivity
import com.ginexpos.petshop.billing.activity.home.CategorySequenceList
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.InventoryActivity
import com.ginexpos.petshop.billing.activity.home.StockProductList
import com.ginexpos.petshop.billing.activity.home.search.SearchActivity
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.CategorySequence
import com.ginexpos.petshop.billing.model.CategorySequenceInput
import com.google.android.material.textview.MaterialTextView
import listener.ConfirmClickListener
import listeners.DialogDismissListener
import listener.EditorActionListener
import helpers.DialogHelper

/**
 * action picks the branch of onClick and is fixed per instance, so each button gets its own
 * listener; codes without a branch fall through to activity.onActionClick().
 */
class CategorySequenceClickListener(private val activity: CategorySequenceList,
                                    private val action:Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when(action){
            0 ->{
                // Only the exact string "1" in REPORT_STATUS opens the password dialog; any other
                // value shows the restriction toast instead.
                if(activity.appPreferences.getStr("REPORT_STATUS").equals("1")){
                    val dialog3 = Dialog(activity)
                    DialogHelper.prepareDialogWindow(dialog3.window,Color.TRANSPARENT,dialog3, R.layout.dialog_verify_password).setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                    // Because the dialog is not cancelable, back or an outside tap cannot dismiss
                    // it, so the close image's listener is the only way out without verifying.
                    dialog3.setCancelable(false)

                    val closeimg = dialog3.findViewById<AppCompatImageView>(R.id.rtn_close)
                    val confirmbtn = dialog3.findViewById<MaterialTextView>(R.id.txtverify)
                    val password_dialog = dialog3.findViewById<AppCompatEditText>(R.id.txt_password)
                    val progressdialog = dialog3.findViewById<View>(R.id.MainLayout1)
                    // Asking for a visible keyboard state, focusing the field and calling
                    // showSoftInput together bring the keyboard up with the dialog, so the
                    // password can be typed at once.
                    dialog3.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

                    password_dialog.requestFocus()

                    // This method is used to show the software keyboard
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(password_dialog, InputMethodManager.SHOW_IMPLICIT)

                    closeimg.setOnClickListener(DialogDismissListener(dialog3, 20))

                    // The keyboard action and the confirm button get the same field, activity,
                    // dialog and code, so both submit paths are handled alike.
                    password_dialog.setOnEditorActionListener(EditorActionListener(password_dialog, activity, dialog3, 9))

                    confirmbtn.setOnClickListener(ConfirmClickListener(password_dialog, activity, dialog3, 9))

                    // The dialog is shown only if it is not already showing. Any exception from
                    // show(), such as a bad window token while the activity is going away, is
                    // printed and swallowed rather than propagated out of the click.
                    try {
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
                    CategorySequenceList.showToast(Toast(activity), "Access Restricted by Admin", activity)
                }

            }

            1 ->{

                // Codes 1 and 8 are identical: before going home, stockStatus becomes "2" unless
                // it is already "1", so a "1" value survives the trip.
                if (!activity.appPreferences.getStr("stockStatus").equals("1")){
                    activity.appPreferences.setStr("stockStatus","2")
                }

                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                // This runs right after startActivity and finish so the slide animation applies to
                // this transition.
                activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)

            }
            2 ->  {

                // Inventory opens only when INVENTRY_STATUS is "1", and this screen is finished so
                // it does not stay on the back stack.
                if(activity.appPreferences.getStr("INVENTRY_STATUS").equals("1")) {
                    activity.startActivity(Intent(activity, InventoryActivity::class.java))
                    activity.finish()
                    activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)


                }else{
                    CategorySequenceList.showToast(Toast(activity), "Access Restricted by Admin", activity)
                }


            }


            3 -> {
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)

            }

            4 ->{
                // The stock list needs three checks in order: USERTYPE "1", then stockStatus "1",
                // then a network. The first two failures share the restriction toast, and the last
                // shows a connectivity toast.
                if (activity.appPreferences.getStr("USERTYPE").equals("1")) {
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

                            CategorySequenceList.showToast(
                                Toast(activity),
                                "Please check your internet connection",
                                activity
                            )

                        }

                    }else{
                        CategorySequenceList.showToast(
                            Toast(activity),
                            "Access Restricted by Admin",
                            activity
                        )
                    }

                } else {
                    CategorySequenceList.showToast(
                        Toast(activity),
                        "Access Restricted by Admin",
                        activity
                    )
                }
            }


            5 ->{
                // From API 30 (VERSION_CODES.R) the folder under Android/media is used, and before
                // that the one under Android/data. The folder is deleted before the category
                // check, so it is removed even when no request is sent.
                val folderPath: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Environment.getExternalStoragePublicDirectory("/Android/media/com.ginexpos.petshop.billing/.GinexPOS/")
                        .absolutePath
                } else {
                    Environment.getExternalStoragePublicDirectory("/Android/data/com.ginexpos.petshop.billing/.GinexPOS/")
                        .absolutePath
                }

                // Call deleteFolder method to delete the folder
                ApiUtils.deleteFolder(folderPath)
                if (activity.categories != null && !activity.categories!!.isEmpty()) {
                    val categoryList = activity.categories
                    ApiUtils.hideKeyboard(activity)
                    val sequenceList = ArrayList<CategorySequence>()
                    // Positions are 1-based and follow the current list order, because seqCount is
                    // incremented before use: categories [A, B, C] become (A,"1"), (B,"2"),
                    // (C,"3").
                    var seqCount=0
                    for (i in 0 until categoryList!!.size) {
                        seqCount++
                        sequenceList.add(CategorySequence(categoryList!![i].categoryId,seqCount.toString()))
                    }
                    var params= CategorySequenceInput()
                    params.sequence = sequenceList
                    val mAPIService = ApiUtils.getAPIService(activity)
                    // The stored token is required, and !! throws if USERTOKEN is missing. The
                    // request runs asynchronously and its result goes to ApiCallback with code 1.
                    val token =  activity.appPreferences.getStr("USERTOKEN")!!
                    mAPIService.updateCategorySequence(token, params).enqueue(ApiCallback(activity, 1))
                }

            }

            6->{
                // Search is opened without finishing, so back returns to this screen.
                activity.startActivity(Intent(activity, SearchActivity::class.java))
                activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)

            }

            7->{

                activity.onBackPressed()
            }

            8 -> {

                if (!activity.appPreferences.getStr("stockStatus").equals("1")){
                    activity.appPreferences.setStr("stockStatus","2")
                }


                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.animator.lefttoright, R.animator.righttoleft)

            }

            else -> {
                // Codes outside 0 to 8 are left for the activity to handle.
                activity.onActionClick()
            }

        }
    }

}
