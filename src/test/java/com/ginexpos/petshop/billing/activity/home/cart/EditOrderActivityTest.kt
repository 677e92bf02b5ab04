/*
 * Exercises the order-editing screen. Each test signs in, stores order id 77, seeds the cart
 * database with order lines and opens the screen, which loads those lines. The dialog helpers
 * always act on the latest dialog, so every type, press and enter call targets whatever the last
 * click opened. Tests check totals, payment states and modes, AC charge, discount, tax removal,
 * added lines, access limits, routes and the order sent to the server on update.
 */
package com.ginexpos.petshop.billing.activity.home.cart

import android.app.Dialog
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.ginexpos.petshop.billing.R
import com.ginexpos.petshop.billing.activity.home.AccountActivity
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.InventoryActivity
import com.ginexpos.petshop.billing.activity.home.StockProductList
import com.ginexpos.petshop.billing.database.CartDatabase
import com.ginexpos.petshop.billing.model.OrderProducts
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class EditOrderActivityTest : AppTest() {

    /**
     * Dog Food is 2 at 150 with tax 15 and Ball is 1 at 100 with no tax, so the subtotal is 300 +
     * 100 = 400 and the grand total with tax is 415.
     */
    private val dogFood = line("Dog Food", "2", "150", "15")
    private val ball = line("Ball", "1", "100", "0")

    /**
     * Builds a line with fixed ids and unit, the given price in every price slot and the given
     * quantity, tax and name; the arguments follow OrderProducts' constructor by position.
     */
    private fun line(name: String, quantity: String, price: String, tax: String) = OrderProducts("1", "2", quantity,
        "Piece", price, price, price, tax, "5", "1", price, "1", "0", "0", "0", "2", name, "Piece", "C1")

    /** Signs in, keeps order 77 with the lines in the cart store, and opens the screen. */
    private fun open(vararg lines: OrderProducts, mobile: String = "9000000001", password: String = "owner123"): EditOrderActivity {
        // Clearing the intents the login screen started keeps them out of later checks.
        shadowOf(login(mobile, password)).clearNextStartedActivities()
        preferences.setStr("ORDER_ID", "77")
        // The cart is cleared first so lines do not pile up across opens within one test.
        CartDatabase(RuntimeEnvironment.getApplication()).use { cart -> cart.clearCart(); lines.forEach { cart.addCartProduct(it) } }
        return screen()
    }

    /**
     * Opens the screen without touching the session or the cart, so it sees whatever open left
     * behind.
     */
    private fun screen() = Robolectric.buildActivity(EditOrderActivity::class.java).setup().get()

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun type(id: Int, text: String) = dialog().findViewById<EditText>(id).setText(text)
    private fun press(id: Int) = dialog().findViewById<View>(id).performClick()
    /**
     * Types into one field and then presses a button, all in the latest dialog.
     */
    private fun enter(id: Int, text: String, button: Int) = type(id, text).also { press(button) }
    /**
     * Paid amount, balance and order status, compared as one list.
     */
    private fun payment(a: EditOrderActivity) = listOf(a.paidAmount, a.balanceAmount, a.orderStatus)
    /**
     * Each call consumes one started intent.
     */
    private fun started(activity: EditOrderActivity) = shadowOf(activity).nextStartedActivity

    @Test
    fun showsTheLinesAndThePaymentStates() {
        val activity = open(dogFood, ball)
        val b = activity.activityCartBinding
        assertTrue(texts(b.orderLines).containsAll(listOf("Dog Food x 2 = 300.00", "Ball x 1 = 100.00")))
        assertEquals("Grand Total: 415.00", b.grandTotalText.text.toString())
        clickText(activity, "Unpaid")
        // Unpaid leaves 0 paid and 415 due; Paid reverses this to 415 paid and 0 due.
        assertEquals(listOf(0f, 415f, "UNPAID"), payment(activity))
        assertEquals("415.0", b.balanceAmountText.text.toString())
        clickText(activity, "Paid")
        assertEquals(listOf(415f, 0f, "PAID"), payment(activity))
        clickText(activity, "Partial")
        // The partial dialog starts with the grand total, written with two decimals.
        assertEquals("415.00", dialog().findViewById<TextView>(R.id.edit_amount).text.toString())
        // An empty amount or one above the total is refused; 100 is accepted and leaves 415 - 100
        // = 315 due.
        enter(R.id.edit_amount, "", R.id.crt_img)
        assertEquals("Please enter the amount", toast())
        enter(R.id.edit_amount, "500", R.id.crt_img)
        assertEquals("Amount is more than the total", toast())
        enter(R.id.edit_amount, "100", R.id.crt_img)
        assertFalse(dialog().isShowing)
        assertEquals(listOf(100f, 315f, "PARTIAL"), payment(activity))
        // The amount texts show the float values with one decimal.
        assertEquals(listOf("100.0", "315.0"), listOf(b.paidAmountText.text.toString(), b.balanceAmountText.text.toString()))
        assertEquals(View.VISIBLE, b.balanceAmountLayout.visibility)
    }

    @Test
    fun upiCashAndSplitPayment() {
        val activity = open(dogFood, ball)
        val b = activity.activityCartBinding
        clickText(activity, "UPI")
        assertEquals("UPI", activity.paymentMode)
        // The selected payment mode's button takes the selected text colour, and Cash turns UPI
        // back to the unselected one.
        assertEquals(activity.getColor(R.color.text_selected), b.upiButton.currentTextColor)
        clickText(activity, "Cash")
        assertEquals(listOf("CASH", activity.getColor(R.color.text_unselected)), listOf(activity.paymentMode, b.upiButton.currentTextColor))
        clickText(activity, "Split")
        type(R.id.edit_cash_amount, "100")
        // The split parts must add up to the grand total: 100 + 100 is refused, and 215 + 200 =
        // 415 is accepted.
        enter(R.id.edit_upi_amount, "100", R.id.crt_img)
        assertEquals("Cash and UPI amounts must add up to the total", toast())
        type(R.id.edit_cash_amount, "215")
        enter(R.id.edit_upi_amount, "200", R.id.crt_img)
        assertFalse(dialog().isShowing)
        assertEquals(listOf(215f, 200f, "SPLIT"), listOf(activity.cashAmount, activity.gpayAmount, activity.paymentMode))
        // Choosing UPI again resets both split amounts to zero.
        clickText(activity, "UPI")
        assertEquals(listOf(0f, 0f), listOf(activity.cashAmount, activity.gpayAmount))
    }

    @Test
    fun acChargeIsAddedBySaveOrKeyboardAndRemoved() {
        val activity = open(dogFood, ball)
        val b = activity.activityCartBinding
        clickText(activity, "Add AC")
        // The AC field's input type is fixed.
        assertEquals(8194, dialog().findViewById<EditText>(R.id.password_fild).inputType)
        press(R.id.subButton)
        assertEquals("Please enter the AC charge", toast())
        // An AC charge of 50 gives 415 + 50 = 465; a second charge of 30 replaces it rather than
        // adding, giving 445.
        enter(R.id.password_fild, "50", R.id.subButton)
        assertFalse(dialog().isShowing)
        assertEquals(465f, activity.grandTotal)
        assertEquals(View.VISIBLE, b.acChargeLayout.visibility)
        clickText(activity, "Add AC")
        type(R.id.password_fild, "30")
        // The keyboard's done action submits the charge just as the save button does.
        dialog().findViewById<EditText>(R.id.password_fild).onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(445f, activity.grandTotal)
        clickText(activity, "Add AC")
        // Cancelling drops the typed 70 and keeps the charge of 30.
        enter(R.id.password_fild, "70", R.id.cancel_icon)
        assertFalse(dialog().isShowing)
        assertEquals(30f, activity.acAmount)
        clickText(activity, "Remove Tax")
        press(R.id.primarybut)
        clickText(activity, "Remove AC")
        // Removing tax drops the 15 and removing AC drops the 30, leaving the 400 subtotal.
        assertEquals(listOf(0f, 400f, "1"), listOf(activity.acAmount, activity.grandTotal, activity.removeTaxStatus))
        assertEquals(View.GONE, b.acChargeLayout.visibility)
    }

    @Test
    fun discountFlatOrPercentAndRemovals() {
        val activity = open(dogFood, ball)
        clickText(activity, "Discount")
        press(R.id.subButton)
        assertEquals("Please enter the discount", toast())
        // A flat discount of 50 gives 415 - 50 = 365.
        enter(R.id.edit_discount_value, "50", R.id.subButton)
        assertEquals(listOf(50f, 365f), listOf(activity.discountAmount, activity.grandTotal))
        clickText(activity, "Discount")
        // The percent button switches the field's hint; values above 100 are refused.
        press(R.id.btn_percent)
        assertEquals("Enter Discount Percentage", dialog().findViewById<TextInputLayout>(R.id.value_layout).hint)
        enter(R.id.edit_discount_value, "150", R.id.subButton)
        assertEquals("Discount percentage cannot be more than 100", toast())
        enter(R.id.edit_discount_value, "10", R.id.subButton)
        // 10 percent is taken from the 400 subtotal, not the grand total: a discount of 40 gives
        // 415 - 40 = 375, and discountType becomes 2.
        assertEquals(listOf(2, 40f, 375f), listOf(activity.discountType, activity.discountAmount, activity.grandTotal))
        clickText(activity, "Remove Discount")
        press(R.id.primarybut)
        // Removing the discount restores 415; removing the tax then leaves 400.
        assertEquals(listOf(0f, 415f), listOf(activity.discountAmount, activity.grandTotal))
        clickText(activity, "Remove Tax")
        press(R.id.primarybut)
        assertEquals(listOf("1", 0f, 400f), listOf(activity.removeTaxStatus, activity.taxAmount, activity.grandTotal))
    }

    @Test
    fun addProductDialogAddsALine() {
        val activity = open(dogFood)
        clickText(activity, "Add Product")
        // A price without a name is refused.
        enter(R.id.txt_item_price, "40", R.id.crt_img)
        assertEquals("Please enter the product name", toast())
        type(R.id.txt_itemname, "Leash")
        type(R.id.txt_item_quantity, "2")
        // Two leashes at 40 add 80 to the subtotal, giving 380; 10 percent tax on 80 adds 8 to the
        // 15, giving 23, and the grand total becomes 403.
        enter(R.id.txt_item_tax, "10", R.id.crt_img)
        assertFalse(dialog().isShowing)
        assertEquals(2, activity.cartDatabase!!.getCartProducts().size)
        assertEquals(listOf(380f, 23f, 403f), listOf(activity.subTotal, activity.taxAmount, activity.grandTotal))
        // The new line shows its quantity as 2.0, while the seeded lines show whole numbers.
        assertTrue(texts(activity.activityCartBinding.orderLines).contains("Leash x 2.0 = 80.00"))
    }

    @Test
    fun customerDetailsToggle() {
        val activity = open(dogFood)
        val b = activity.activityCartBinding
        // The toggle's label switches between Add and Hide as the customer fields show and hide.
        clickText(activity, "Add")
        assertEquals("Hide", b.customerDetailsToggle.text.toString())
        assertEquals(View.VISIBLE, b.customerMobileLayout.visibility)
        clickText(activity, "Hide")
        assertEquals(View.GONE, b.customerNameLayout.visibility)
    }

    @Test
    fun reportPasswordIsCheckedByTheServer() {
        val activity = open(dogFood)
        clickText(activity, "Reports")
        // The server checks the password, so each result is waited for; a wrong password keeps the
        // dialog open.
        enter(R.id.password_fild, "wrong", R.id.subButton)
        waitFor { toast() == "Incorrect password" }
        assertTrue(dialog().isShowing)
        enter(R.id.password_fild, "report123", R.id.subButton)
        waitFor { toast() == "Password verified" }
        assertFalse(dialog().isShowing)
    }

    @Test
    fun ownerOpensInventoryStockAndAccount() {
        for ((label, screen) in listOf("Inventory" to InventoryActivity::class, "Stock List" to StockProductList::class, "Account" to AccountActivity::class)) {
            // Only the first round signs in and seeds the cart; the later rounds reuse that
            // session and cart with a fresh screen.
            val activity = if (label == "Inventory") open(dogFood) else screen()
            clickText(activity, label)
            assertEquals(screen.java.name, started(activity).component!!.className)
        }
    }

    @Test
    fun restrictedUserIsRefused() {
        // The staff account is refused all three screens, with no screen started and no password
        // dialog shown.
        val activity = open(dogFood, mobile = "9000000002", password = "staff123")
        for (label in listOf("Inventory", "Stock List", "Reports")) {
            clickText(activity, label)
            assertEquals("Access Restricted by Admin", toast())
        }
        assertNull(started(activity))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun homeRoutesAndBack() {
        open(dogFood)
        // Home and Billing set stockStatus to 1 and pass no extra; Add More Items sets 2 and
        // passes EditOrder, which makes home route its cart to the order editor.
        for ((label, status, extra) in listOf(Triple("Home", "1", null), Triple("Billing", "1", null), Triple("Add More Items", "2", "EditOrder"))) {
            // stockStatus is reset first so the test can show that Add More Items sets it.
            if (extra != null) preferences.setStr("stockStatus", "0")
            val activity = screen()
            clickText(activity, label)
            val intent = started(activity)
            assertEquals(HomePOSActivity::class.java.name, intent.component!!.className)
            // Every route also finishes the editing screen.
            assertEquals(listOf(status, extra, true), listOf(preferences.getStr("stockStatus"), intent.getStringExtra("activity"), activity.isFinishing))
        }
        val activity = screen()
        clickText(activity, "Back")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun submitSendsTheOrderThenGoesHome() {
        val activity = open(dogFood, ball)
        val b = activity.activityCartBinding
        clickText(activity, "UPI")
        b.customerNameInput.setText("Asha")
        clickText(activity, "Update Order")
        // The progress layout shows while the request is in flight.
        assertEquals(View.VISIBLE, b.orderProgressLayout.visibility)
        waitFor { started(activity) != null }
        val order = server.orders().single()
        // The order is sent with its stored id, totals with two decimals, the chosen mode, a PAID
        // status for full payment and the typed customer name.
        assertEquals(listOf("77", "415.00", "400.00", "15.00", "UPI", "PAID", "415.00", "0.00", "Asha"),
            listOf("order_id", "grandTotal", "subTotal", "taxAmount", "paymentMode", "order_status", "paid_amount",
                "balance_amount", "customerName").map { order[it] })
        val lines = order["variation"] as List<*>
        assertEquals(listOf("Dog Food", "Ball"), lines.map { (it as Map<*, *>)["recipe_name"] })
        // Each line's total is sent with one decimal, such as 2 x 150 = 300.0.
        assertEquals("300.0", (lines[0] as Map<*, *>)["total"])
        assertEquals("Order updated", toast())
        // After the reply the progress layout hides, the cart is emptied, ORDER_ID is cleared and
        // the screen finishes.
        assertEquals(View.GONE, b.orderProgressLayout.visibility)
        assertEquals(0, activity.cartDatabase!!.getCartProducts().size)
        assertEquals("", preferences.getStr("ORDER_ID"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyCartSendsNothingAndARefusalIsShown() {
        val activity = open()
        // With an empty cart no request is sent; the sleep gives a stray request time to arrive
        // before the count is checked.
        clickText(activity, "Update Order")
        Thread.sleep(300)
        assertEquals(0, server.requestCount("edit_order"))
        CartDatabase(activity).addCartProduct(ball)
        // A cart line with a blank order id is refused with a toast, and the line stays in the
        // cart.
        preferences.setStr("ORDER_ID", "")
        val other = screen()
        clickText(other, "Update Order")
        waitFor { toast() == "Order details missing" }
        assertEquals(View.GONE, other.activityCartBinding.orderProgressLayout.visibility)
        assertEquals(1, other.cartDatabase!!.getCartProducts().size)
        assertNull(started(other))
    }
}
