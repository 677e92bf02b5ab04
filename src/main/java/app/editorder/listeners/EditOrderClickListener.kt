/*
 * Routes every click on the edit order screen through one View.OnClickListener, with the action
 * code given to the constructor picking the branch in onClick. Codes 0 to 20 each have their own
 * branch, and any other code opens the split payment dialog. Branches work in one of three ways:
 * they change shared EditOrderActivity state (payment mode, paid and balance amounts, AC charge,
 * customer fields) and restyle its binding views; they start another activity and finish this one;
 * or they build a Dialog whose buttons get further listeners that carry the work on. The submit
 * branch (9) reads the cart database, copies each cart line into a PlaceOrderRecipes, fills a
 * PlaceOrder from the activity's totals and sends it with editOrder, leaving the response to
 * OrderUpdateCallback.
 */
package app.editorder.listeners

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.InputType
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.account.click.DelayedRunnable
import app.account.click.DialogSaveListener
import app.account.click.OrderUtils
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.home.AccountActivity
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.InventoryActivity
import com.ginexpos.petshop.billing.activity.home.StockProductList
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.OrderProducts
import com.ginexpos.petshop.billing.model.PlaceOrder
import com.ginexpos.petshop.billing.model.PlaceOrderRecipes
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import compat.ColorHelper
import drawables.DrawableUtils
import input.AmountInputListener
import listeners.DialogDismissListener
import kotlin.jvm.internal.Ref
import progress.ProgressUpdateListener
import helpers.DialogHelper

/**
 * Click handler for the edit order screen; [action] selects which button behaviour runs.
 */
class EditOrderClickListener(val activity: EditOrderActivity, val action: Int) : View.OnClickListener {

    /**
     * Returns to HomePOSActivity and closes this screen. A stockStatus other than "1", including a
     * missing one, is first overwritten with "2", so after this call the preference holds either
     * "1" or "2".
     */
    private fun openHome(view: View) {
        if (activity.appPreferences.getStr("stockStatus") != "1") {
            activity.appPreferences.setStr("stockStatus", "2")
        }
        // finish follows startActivity so the edit screen leaves the back stack, and
        // overridePendingTransition then applies the slide_up animation to that switch.
        activity.startActivity(Intent(activity, HomePOSActivity::class.java))
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
    }

    /**
     * Behaves like openHome, including the stockStatus rewrite, but adds the "activity" extra with
     * value "EditOrder" to the intent it starts.
     */
    private fun openHomeFromEditOrder(view: View) {
        if (activity.appPreferences.getStr("stockStatus") != "1") {
            activity.appPreferences.setStr("stockStatus", "2")
        }
        activity.startActivity(Intent(activity, HomePOSActivity::class.java).putExtra("activity", "EditOrder"))
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
    }

    /**
     * Switches the payment mode to UPI and clears any split amounts. With cashAmount and
     * gpayAmount both at zero, the split dialog in onClick's else branch will not prefill its
     * fields, and the split input is emptied to match.
     */
    private fun selectUpiPayment(view: View) {
        activity.paymentMode = "UPI"
        activity.cashAmount = 0f
        activity.gpayAmount = 0f
        activity.activityCartBinding.splitAmountInput.setText("")
        // The three payment mode buttons act as one segmented control: the chosen one gets the
        // selected drawable and text colour, the other two the unselected ones. Drawable shapes
        // follow position: left for cash, middle for UPI, right for split.
        activity.activityCartBinding.upiButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.middle_button_selected))
        activity.activityCartBinding.upiButton.setTextColor(ColorHelper.getColor(activity, R.color.text_selected))
        activity.activityCartBinding.cashButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.left_button_unselected))
        activity.activityCartBinding.cashButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
        activity.activityCartBinding.splitPaymentButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
        activity.activityCartBinding.splitPaymentButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.right_button_unselected))
    }

    /**
     * Mirror of selectUpiPayment for cash. It clears the split amounts and input first, then sets
     * paymentMode to "CASH" and gives the left-hand cash button the selected style.
     */
    private fun selectCashPayment(view: View) {
        activity.cashAmount = 0f
        activity.gpayAmount = 0f
        activity.activityCartBinding.splitAmountInput.setText("")
        activity.paymentMode = "CASH"
        activity.activityCartBinding.cashButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.left_button_selected))
        activity.activityCartBinding.cashButton.setTextColor(ColorHelper.getColor(activity, R.color.text_selected))
        activity.activityCartBinding.upiButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.middle_button_unselected))
        activity.activityCartBinding.upiButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
        activity.activityCartBinding.splitPaymentButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
        activity.activityCartBinding.splitPaymentButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.right_button_unselected))
    }

    /**
     * Dispatches on the fixed action code. The clicked view is only forwarded to the private
     * helpers, whose bodies do not read it.
     */
    override fun onClick(v: View) {
        when (action) {

            // Marks the order UNPAID: nothing is paid and the whole grandTotal is owed. For
            // example, a grandTotal of 450.0 puts "450.0" in the balance text and "0" in the paid
            // text.
            0 -> {
                activity.orderStatus = "UNPAID"
                activity.paidAmount = 0f
                activity.balanceAmount = activity.grandTotal
                activity.activityCartBinding.balanceAmountText.setText(activity.balanceAmount.toString())
                activity.activityCartBinding.paidAmountText.setText("0")
                // Both amount rows are made visible in the paid branch as well as the unpaid one.
                activity.activityCartBinding.paidAmountLayout.visibility = View.VISIBLE
                activity.activityCartBinding.balanceAmountLayout.visibility = View.VISIBLE
                // Payment status buttons use the same segmented styling as the payment mode
                // buttons: paid on the left, unpaid in the middle, partial on the right.
                activity.activityCartBinding.unpaidButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.middle_button_selected))
                activity.activityCartBinding.unpaidButton.setTextColor(ColorHelper.getColor(activity, R.color.text_selected))
                activity.activityCartBinding.paidButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.left_button_unselected))
                activity.activityCartBinding.paidButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
                activity.activityCartBinding.partialPaidButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
                activity.activityCartBinding.partialPaidButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.right_button_unselected))
            }

            // Marks the order PAID: paidAmount takes grandTotal and the balance drops to zero. For
            // example, a grandTotal of 450.0 shows "450.0" paid and "0" balance. This branch
            // leaves paymentMode and the split amounts as they were.
            1 -> {
                activity.paidAmount = activity.grandTotal
                activity.balanceAmount = 0f
                activity.activityCartBinding.balanceAmountText.setText("0")
                activity.activityCartBinding.paidAmountText.setText(activity.paidAmount.toString())
                activity.activityCartBinding.paidAmountLayout.visibility = View.VISIBLE
                activity.activityCartBinding.balanceAmountLayout.visibility = View.VISIBLE
                activity.orderStatus = "PAID"
                activity.activityCartBinding.paidButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.left_button_selected))
                activity.activityCartBinding.paidButton.setTextColor(ColorHelper.getColor(activity, R.color.text_selected))
                activity.activityCartBinding.unpaidButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.middle_button_unselected))
                activity.activityCartBinding.unpaidButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
                activity.activityCartBinding.partialPaidButton.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
                activity.activityCartBinding.partialPaidButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.right_button_unselected))
            }

            // Opens the amount dialog for a partial payment. Only the single amount field is shown
            // and the split layout is hidden. The entered value is handed to AmountInputListener
            // when save is tapped.
            2 -> {
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.dialog_payment_amount).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(true)
                val btnClose = dialog.findViewById<TextView>(R.id.txt_close)
                val btnSave = dialog.findViewById<TextView>(R.id.crt_img)
                val editAmount = dialog.findViewById<TextInputEditText>(R.id.edit_amount)
                val amountLayout = dialog.findViewById<TextInputLayout>(R.id.amount_layout)
                val splitLayout = dialog.findViewById<LinearLayout>(R.id.split_layout)
                amountLayout.visibility = View.VISIBLE
                splitLayout.visibility = View.GONE
                // A non-zero earlier paid amount is prefilled with two decimals, e.g. 120.5
                // becomes "120.50". Zero leaves the field empty. String.format uses the default
                // locale, so the decimal separator follows the device.
                val paidAmount = activity.paidAmount
                if (paidAmount != 0f) {
                    editAmount.setText(String.format("%.2f", paidAmount))
                }
                btnClose.setOnClickListener(DialogDismissListener(dialog, 22))
                btnSave.setOnClickListener(AmountInputListener(editAmount, activity, dialog, 17))
                // show() is wrapped so that a failure to attach the window, such as
                // BadTokenException, is printed rather than thrown out of onClick. The following
                // clauses handle any other Exception the same way.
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

            // Inventory opens only when INVENTRY_STATUS is exactly "1". Any other value, including
            // a missing one, shows the restriction message and leaves this screen open.
            3 -> if (activity.appPreferences.getStr("INVENTRY_STATUS") == "1") {
                activity.startActivity(Intent(activity, InventoryActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            } else {
                OrderUtils.showMessage(activity, "Access Restricted by Admin", activity)
            }

            // The account screen opens with no preference or network check, replacing this screen.
            4 -> {
                activity.startActivity(Intent(activity, AccountActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }

            // The stock list needs three checks in order: USERTYPE "1", then stockStatus "1", then
            // a network connection. The first two failures give the same restriction message, and
            // only the network failure has its own text. Comparing hasNetwork with true means any
            // result other than true counts as offline.
            5 -> if (activity.appPreferences.getStr("USERTYPE") == "1") {
                if (activity.appPreferences.getStr("stockStatus") == "1") {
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

            // Removes the AC charge by swapping the add and remove button drawables and hiding the
            // charge row. acAmount is cleared before calculateTotals is called, so the
            // recalculation runs with the charge already at zero.
            6 -> {
                activity.acAmount = 0f
                activity.activityCartBinding.removeAcChargeButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.remove_ac_selected))
                activity.activityCartBinding.addAcChargeButton.setBackgroundDrawable(DrawableUtils.getDrawable(activity, R.drawable.add_ac_unselected))
                activity.activityCartBinding.acChargeLayout.visibility = View.GONE
                activity.calculateTotals("0")
            }

            // Opens the AC charge entry dialog, reusing a layout whose discount type radio group
            // is hidden and whose hints are relabelled for the charge. It is not cancellable, so
            // back press and outside taps do not close it; the close icon and save button carry
            // their own listeners.
            7 -> {
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.dialog_ac_charge).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                dialog.setCancelable(false)
                val groupDiscountType = dialog.findViewById<RadioGroup>(R.id.group_discount_type)
                val ivClose = dialog.findViewById<AppCompatImageView>(R.id.cancel_icon)
                val btnSave = dialog.findViewById<MaterialTextView>(R.id.subButton)
                val editCharge = dialog.findViewById<AppCompatEditText>(R.id.password_fild)
                val chargeLayout = dialog.findViewById<TextInputLayout>(R.id.value_layout)
                groupDiscountType.visibility = View.GONE
                editCharge.hint = "Enter AC Charge"
                chargeLayout.hint = "Enter AC Charge"
                // Whole numbers only unless decimal quantities are enabled
                if (activity.appPreferences.getStr("quantityStatus") == "0") {
                    editCharge.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    // Any quantityStatus other than "0", including a missing preference, allows a
                    // decimal point, so a charge such as 12.5 can be typed.
                    editCharge.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
                // The keyboard is requested two ways: the window's soft input mode asks for it
                // when the dialog appears, and showSoftInput asks for it directly. Focus is set
                // before showSoftInput so that the call targets this field.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                editCharge.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editCharge, InputMethodManager.SHOW_IMPLICIT)
                // The editor action listener and the save listener receive the same field, dialog
                // and trailing code, so the keyboard action and the save button are bound to this
                // same dialog input.
                editCharge.setOnEditorActionListener(EditorActionListener(editCharge, activity, dialog, 0))
                ivClose.setOnClickListener(DialogActionListener(dialog, activity, 3))
                btnSave.setOnClickListener(DialogSubmitListener(editCharge, activity, dialog, 0))
                try {
                    // The isShowing guard avoids calling show on a dialog already on screen. One
                    // catch covers every Exception here.
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Goes to HomePOSActivity like openHome, but leaves the stockStatus preference
            // untouched.
            8 -> {
                activity.startActivity(Intent(activity, HomePOSActivity::class.java))
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_up, R.anim.no_change)
            }

            // Submits the edited order. A progress animation runs from 0 to the bar's max over 5
            // seconds, driven by ProgressUpdateListener, while the request is built and sent. The
            // progress layout is shown right after the animator starts.
            9 -> {
                val animator = ValueAnimator.ofInt(0, activity.activityCartBinding.orderProgressBar.max)
                animator.duration = 5000L
                animator.addUpdateListener(ProgressUpdateListener(2, activity))
                animator.addListener(ProgressAnimatorListener(1))
                animator.start()
                activity.activityCartBinding.orderProgressLayout.visibility = View.VISIBLE
                // The address is copied only when the field has text, so an empty field keeps the
                // earlier customerAddress. Name and mobile below are always overwritten with the
                // current field text, empty or not.
                if (OrderUtils.textLength(activity.activityCartBinding.customerAddressInput) > 0) {
                    activity.customerAddress = activity.activityCartBinding.customerAddressInput.text.toString()
                }
                val name = activity.activityCartBinding.customerNameInput.text.toString()
                var notes = ""
                activity.customerName = if (name.length == 0) "" else name
                val mobile = activity.activityCartBinding.customerMobileInput.text.toString()
                activity.customerMobile = if (mobile.length == 0) "" else mobile
                // placeOrderRecipes is cleared in place and refilled below, so the list held by
                // the activity is reused. orderProducts is replaced by a fresh read of the cart
                // database, which makes the cart table the source of the submitted lines.
                // cartDatabase must be set before this branch runs, because !! throws otherwise.
                val recipes = activity.placeOrderRecipes
                recipes.clear()
                activity.orderProducts.clear()
                activity.orderProducts = activity.cartDatabase!!.getCartProducts()
                FirebaseAnalytics.getInstance(activity)
                // With an empty cart, nothing is built or sent, though the progress animation and
                // layout have already started.
                if (activity.orderProducts.isNotEmpty()) {
                    for (i in 0 until activity.orderProducts.size) {
                        val product: OrderProducts = activity.orderProducts[i]
                        // Each non-null assertion in this loop throws out of onClick if a cart
                        // line lacks that field, and then no request is sent.
                        val recipeId = product.recipe_id!!
                        val priceId = product.price_id!!
                        val quantity = product.no_quantity!!
                        val priceName = product.price_name!!
                        val recipePrice = product.recipe_price!!
                        val mrpPrice = product.product_mrp_price!!.toString()
                        val wholeSalePrice = product.whole_sale_price!!.toString()
                        // Tax is zeroed when it has been removed for this order
                        val taxPrice = if (activity.removeTaxStatus == "1") "0.00" else product.recipe_tax_price!!.toString()
                        // The tax rate follows the same removeTaxStatus rule as the tax price: "1"
                        // sends "0.00" for both, and any other value sends the product's stored
                        // figures.
                        val tax = if (activity.removeTaxStatus != "1") product.recipe_tax!!.toString() else "0.00"
                        val categoryId = product.category_id!!
                        val fixedPrice = product.recipe_fixed_price!!.toFloat()
                        // The line total is quantity times fixed price minus the line discount.
                        // For example, 3 × 40.0 − 10.0 gives "110.0". totalPrice below is computed
                        // the same way from the same fields.
                        val total = (product.no_quantity!!.toFloat() * fixedPrice - product.discountAmount!!.toFloat()).toString()
                        val stockStatus = product.stockStatus!!
                        val discountAmount = product.discountAmount!!
                        // The per-line discountValue is sent only when option_select is not "1".
                        // Otherwise "0" is sent, while discountAmount is still sent as stored.
                        val discountValue = if (product.option_select != "1") product.discountValue else "0"
                        val fixedPrice1 = product.recipe_fixed_price!!.toFloat()
                        val totalPrice = (product.no_quantity!!.toFloat() * fixedPrice1 - product.discountAmount!!.toFloat()).toString()
                        val unitId = product.unit_id
                        val recipeName = product.recipe_name!!.toString()
                        val unitName = product.unit_name
                        val recipeCode = product.recipe_code
                        // Arguments are positional, so their order must match the
                        // PlaceOrderRecipes parameter list exactly.
                        recipes.add(PlaceOrderRecipes(recipeId, priceId, quantity, priceName, recipePrice, mrpPrice,
                                wholeSalePrice, taxPrice, tax, categoryId, total, stockStatus, discountAmount,
                                discountValue, totalPrice, unitId, recipeName, unitName, recipeCode))
                    }
                    // notesInput text is asserted non-null. notes stays "" when the field is
                    // empty, so activity.notes is overwritten either way.
                    val notesText = activity.activityCartBinding.notesInput.text!!
                    if (notesText.length > 0) {
                        notes = activity.activityCartBinding.notesInput.text.toString()
                    }
                    activity.notes = notes
                    // The order header is filled with the order id, USERTYPE as status and the
                    // overall stockStatus, then the built lines, discount, tax, totals, payment
                    // and customer data taken from the activity. Both preferences are asserted
                    // non-null.
                    val order = PlaceOrder()
                    order.wholesale_status = activity.wholesaleStatus
                    order.order_id = activity.orderId
                    order.status = activity.appPreferences.getStr("USERTYPE")!!
                    order.overall_stock_status = activity.appPreferences.getStr("stockStatus")!!
                    order.variation = recipes
                    // When the discountType preference is "1", discountValue is sent only if the
                    // activity's discountType is 2, otherwise "0". With any other preference value
                    // it is always "0". discountAmount is sent in both cases.
                    if (activity.appPreferences.getStr("discountType") == "1") {
                        order.discountAmount = activity.discountAmount.toString()
                        order.discount_type = activity.appPreferences.getStr("discountType").toString()
                        order.discountValue = if (activity.discountType == 2) activity.discountValue.toString() else "0"
                    } else {
                        order.discount_type = activity.appPreferences.getStr("discountType").toString()
                        order.discountAmount = activity.discountAmount.toString()
                        order.discountValue = "0"
                    }
                    // Money fields are formatted with two decimals, so 1234.5 becomes "1234.50".
                    // cash_amount and gpay_amount below use Float.toString instead, e.g. "200.0".
                    order.taxValue = String.format("%.2f", activity.taxValue)
                    order.ac_amount = String.format("%.2f", activity.acAmount)
                    order.taxAmount = String.format("%.2f", activity.taxAmount)
                    order.subTotal = String.format("%.2f", activity.subTotal)
                    order.grandTotal = String.format("%.2f", activity.grandTotal)
                    order.paymentMode = activity.paymentMode
                    order.bill_type = activity.billType
                    order.customerName = activity.customerName
                    order.customerMobile = activity.customerMobile
                    order.customerAddress = activity.customerAddress
                    order.notes = activity.notes
                    order.cash_amount = activity.cashAmount.toString()
                    order.gpay_amount = activity.gpayAmount.toString()
                    order.order_status = activity.orderStatus.toString()
                    order.balance_amount = String.format("%.2f", activity.balanceAmount)
                    order.paid_amount = String.format("%.2f", activity.paidAmount)
                    order.emp_id = activity.empId.toString()
                    // The request carries the stored USERTOKEN (asserted non-null) and is queued
                    // with enqueue. onClick returns before the server answers, and
                    // OrderUpdateCallback handles the response.
                    val apiService = ApiUtils.getAPIService(activity)
                    apiService.editOrder(activity.appPreferences.getStr("USERTOKEN")!!, order)
                            .enqueue(OrderUpdateCallback(activity, 1))
                }
            }

            // Opens the add new product dialog. The unit spinner, tax, MRP and wholesale fields
            // each depend on their own preference flag: "1" shows the field, and any other value,
            // including a missing one, hides it.
            10 -> {
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.dialog_add_new_product).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(true)
                val btnClose = dialog.findViewById<TextView>(R.id.txt_close)
                val btnSave = dialog.findViewById<TextView>(R.id.crt_img)
                val nameInput = dialog.findViewById<TextInputEditText>(R.id.txt_itemname)
                val priceInput = dialog.findViewById<TextInputEditText>(R.id.txt_item_price)
                val stockInput = dialog.findViewById<TextInputEditText>(R.id.txt_item_stock)
                val quantityInput = dialog.findViewById<TextInputEditText>(R.id.txt_item_quantity)
                val taxInput = dialog.findViewById<TextInputEditText>(R.id.txt_item_tax)
                val mrpInput = dialog.findViewById<TextInputEditText>(R.id.txt_item_mrp_price)
                val wholesaleInput = dialog.findViewById<TextInputEditText>(R.id.txt_item_wholesale)
                val taxLayout = dialog.findViewById<TextInputLayout>(R.id.product_tax_layout)
                val mrpLayout = dialog.findViewById<TextInputLayout>(R.id.mrp_price_layout)
                val wholesaleLayout = dialog.findViewById<TextInputLayout>(R.id.production_wholesale)
                val unitLabel = dialog.findViewById<AppCompatTextView>(R.id.textUnit)
                val unitLayout = dialog.findViewById<LinearLayout>(R.id.layoutunitspinner)
                val unitSpinner = dialog.findViewById<Spinner>(R.id.spinnerunit)
                if (activity.appPreferences.getStr("unitStatus") == "1") {
                    unitLabel.visibility = View.VISIBLE
                    unitLayout.visibility = View.VISIBLE
                    unitSpinner.visibility = View.VISIBLE
                } else {
                    unitLabel.visibility = View.GONE
                    unitLayout.visibility = View.GONE
                    unitSpinner.visibility = View.GONE
                }
                // Each Ref.ObjectRef gives the delayed spinner setup and the save listener one
                // shared, mutable slot: one for the chosen unit id and one for its name. Both
                // start as "".
                val selectedUnitId = Ref.ObjectRef<String>()
                selectedUnitId.element = ""
                val selectedUnitName = Ref.ObjectRef<String>()
                selectedUnitName.element = ""
                // The spinner setup is posted 500 ms later on the current thread's looper, which
                // for a click is the main thread. So it runs after dialog.show below has returned.
                Handler().postDelayed(DelayedRunnable(activity, unitSpinner, selectedUnitId, selectedUnitName, 5), 500L)
                if (activity.appPreferences.getStr("PRODUCT_TAX_STATUS") == "1") {
                    taxLayout.visibility = View.VISIBLE
                } else {
                    taxLayout.visibility = View.GONE
                }
                if (activity.appPreferences.getStr("MRP_PRICE_STATUS") == "1") {
                    mrpLayout.visibility = View.VISIBLE
                } else {
                    mrpLayout.visibility = View.GONE
                }
                if (activity.appPreferences.getStr("WHOLESALE_PRICE_STATUS") == "1") {
                    wholesaleLayout.visibility = View.VISIBLE
                } else {
                    wholesaleLayout.visibility = View.GONE
                }
                btnClose.setOnClickListener(DialogDismissListener(dialog, 23))
                // The save listener gets every input plus the two unit holders, so it can read the
                // spinner choice current at the moment save is tapped, not when the dialog was
                // built.
                btnSave.setOnClickListener(DialogSaveListener(dialog, nameInput, stockInput, priceInput, quantityInput,
                        taxInput, mrpInput, wholesaleInput, activity, selectedUnitId, selectedUnitName, 5))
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

            // Hands the back action to the activity's own onBackPressed.
            11 -> activity.onBackPressed()

            // Opens the discount dialog styled for the activity's current discountType: 1
            // highlights the flat button with an amount hint, and any other value highlights the
            // percent button with a percentage hint. It is not cancellable, so it closes through
            // its own buttons.
            12 -> {
                val discountType = activity.discountType
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.dialog_discount).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(false)
                val ivClose = dialog.findViewById<AppCompatImageView>(R.id.cancel_icon)
                val btnFlat = dialog.findViewById<MaterialTextView>(R.id.btn_flat)
                val btnPercent = dialog.findViewById<MaterialTextView>(R.id.btn_percent)
                val btnSave = dialog.findViewById<MaterialTextView>(R.id.subButton)
                val editDiscountValue = dialog.findViewById<AppCompatEditText>(R.id.edit_discount_value)
                val txtDiscountLength = dialog.findViewById<TextInputLayout>(R.id.value_layout)
                val tabSelectDiscountType = dialog.findViewById<LinearLayout>(R.id.tab_discount_type)
                editDiscountValue.requestFocus()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editDiscountValue, InputMethodManager.SHOW_IMPLICIT)
                ivClose.setOnClickListener(DialogDismissListener(dialog, 24))

                // The highlighted button uses text_selected for text and text_unselected as
                // background, and the other button the reverse, so the colour pair is inverted
                // between them.
                if (discountType == 1) {
                    btnFlat.setTextColor(ColorHelper.getColor(activity, R.color.text_selected))
                    btnFlat.setBackgroundColor(ColorHelper.getColor(activity, R.color.text_unselected))
                    btnPercent.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
                    btnPercent.setBackgroundColor(ColorHelper.getColor(activity, R.color.text_selected))
                    txtDiscountLength.hint = "Enter Flat Discount Amount"
                } else {
                    btnPercent.setTextColor(ColorHelper.getColor(activity, R.color.text_selected))
                    btnPercent.setBackgroundColor(ColorHelper.getColor(activity, R.color.text_unselected))
                    btnFlat.setTextColor(ColorHelper.getColor(activity, R.color.text_unselected))
                    btnFlat.setBackgroundColor(ColorHelper.getColor(activity, R.color.text_selected))
                    txtDiscountLength.hint = "Enter Discount Percentage"
                }
                // tab_discount_type is hidden after both buttons are styled and before their
                // listeners are attached.
                tabSelectDiscountType.visibility = View.GONE
                // Each type button gets a listener holding itself, the other button and the hint
                // layout, with 0 for flat and 1 for percent.
                btnFlat.setOnClickListener(DiscountTypeListener(btnFlat, activity, btnPercent, txtDiscountLength, 0))
                btnPercent.setOnClickListener(DiscountTypeListener(btnPercent, activity, btnFlat, txtDiscountLength, 1))
                editDiscountValue.setOnEditorActionListener(EditorActionListener(activity, editDiscountValue, dialog))
                btnSave.setOnClickListener(DialogSubmitListener(activity, editDiscountValue, dialog))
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

            // Asks for confirmation before removing tax for this order. It reuses the logout
            // layout with its message and button text replaced. The confirm button is bound to
            // DialogActionListener with code 1, and cancel to DialogDismissListener.
            13 -> {
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.custom_dialog_logout_layout).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(false)
                val txtMessage = dialog.findViewById<MaterialTextView>(R.id.txt_caption)
                val btnConfirm = dialog.findViewById<MaterialTextView>(R.id.primarybut)
                txtMessage.text = "Are you sure want to remove tax for this Order?"
                btnConfirm.text = "Remove"
                val btnCancel = dialog.findViewById<MaterialTextView>(R.id.cancel_icon)
                btnConfirm.setOnClickListener(DialogActionListener(activity, dialog, 1))
                btnCancel.setOnClickListener(DialogDismissListener(dialog, 20))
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

            // Same confirmation dialog for removing the discount. It differs from the tax branch
            // only in its message text and in the codes passed to its two listeners.
            14 -> {
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.custom_dialog_logout_layout).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(false)
                val txtMessage = dialog.findViewById<MaterialTextView>(R.id.txt_caption)
                val btnConfirm = dialog.findViewById<MaterialTextView>(R.id.primarybut)
                txtMessage.text = "Are you sure want to remove discount for this Order?"
                btnConfirm.text = "Remove"
                val btnCancel = dialog.findViewById<MaterialTextView>(R.id.cancel_icon)
                btnConfirm.setOnClickListener(DialogActionListener(activity, dialog, 2))
                btnCancel.setOnClickListener(DialogDismissListener(dialog, 21))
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

            // Uses the toggle's own label as the state. "Add" means the customer fields are
            // hidden, so the tap shows them and relabels the toggle "Hide". Any other label hides
            // the fields and sets the label back to "Add".
            15 -> if (activity.activityCartBinding.customerDetailsToggle.text == "Add") {
                activity.activityCartBinding.customerDetailsToggle.text = "Hide"
                activity.activityCartBinding.customerNameLayout.visibility = View.VISIBLE
                activity.activityCartBinding.customerMobileLayout.visibility = View.VISIBLE
                activity.activityCartBinding.customerAddressLayout.visibility = View.VISIBLE
            } else {
                activity.activityCartBinding.customerDetailsToggle.text = "Add"
                activity.activityCartBinding.customerNameLayout.visibility = View.GONE
                activity.activityCartBinding.customerMobileLayout.visibility = View.GONE
                activity.activityCartBinding.customerAddressLayout.visibility = View.GONE
            }

            // The report lookup dialog opens only when REPORT_STATUS is "1"; otherwise the
            // restriction message is shown. The keyboard, focus and listener setup follow the AC
            // charge branch, with trailing code 2.
            16 -> if (activity.appPreferences.getStr("REPORT_STATUS") == "1") {
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.lay_get_inventory_items).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(false)
                val ivClose = dialog.findViewById<AppCompatImageView>(R.id.cancel_icon)
                val btnSave = dialog.findViewById<MaterialTextView>(R.id.subButton)
                val editValue = dialog.findViewById<AppCompatEditText>(R.id.password_fild)
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                editValue.requestFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editValue, InputMethodManager.SHOW_IMPLICIT)
                ivClose.setOnClickListener(DialogDismissListener(dialog, 26))
                editValue.setOnEditorActionListener(EditorActionListener(editValue, activity, dialog, 2))
                btnSave.setOnClickListener(DialogSubmitListener(editValue, activity, dialog, 2))
                try {
                    if (!dialog.isShowing) {
                        dialog.show()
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

            // Codes 17 to 20 delegate to the private helpers at the top of the class.
            17 -> openHome(v)

            18 -> openHomeFromEditOrder(v)

            19 -> selectUpiPayment(v)

            20 -> selectCashPayment(v)

            else -> {
                // Any code not matched above opens the split payment dialog. The single amount
                // field is hidden while its layout stays visible, and the cash and UPI fields are
                // used instead.
                val dialog = Dialog(activity)
                DialogHelper.prepareDialogWindow(dialog.window, Color.TRANSPARENT, dialog, R.layout.dialog_payment_amount).setLayout(MATCH_PARENT, WRAP_CONTENT)
                dialog.setCancelable(true)
                val btnClose = dialog.findViewById<TextView>(R.id.txt_close)
                val btnSave = dialog.findViewById<TextView>(R.id.crt_img)
                val editAmount = dialog.findViewById<TextInputEditText>(R.id.edit_amount)
                val amountLayout = dialog.findViewById<TextInputLayout>(R.id.amount_layout)
                val editGpayAmount = dialog.findViewById<TextInputEditText>(R.id.edit_upi_amount)
                val editCashAmount = dialog.findViewById<TextInputEditText>(R.id.edit_cash_amount)
                amountLayout.visibility = View.VISIBLE
                editAmount.visibility = View.GONE
                // Earlier split amounts are prefilled only when both are non-zero, so cash 200.0
                // with UPI 0.0 leaves both fields empty. Prefilled values use Float.toString, e.g.
                // "200.0".
                val cashAmount = activity.cashAmount
                if (cashAmount != 0f && activity.gpayAmount != 0f) {
                    editCashAmount.setText(cashAmount.toString())
                    editGpayAmount.setText(activity.gpayAmount.toString())
                }
                btnClose.setOnClickListener(DialogDismissListener(dialog, 25))
                // SplitPaymentListener receives both fields, so it can read the cash and UPI
                // amounts as they stand when save is tapped.
                btnSave.setOnClickListener(SplitPaymentListener(editCashAmount, editGpayAmount, activity, dialog, 1))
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
