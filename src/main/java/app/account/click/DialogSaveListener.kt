/*
 * Validates the add-product dialog and saves it in one of two ways. Both paths first require a
 * non-blank name and a price that parses as a number. Mode 5 writes a cart line locally. Any other
 * mode treats the activity as the home screen and sends every field, with the chosen unit and the
 * current category, to the server. The unit holders are filled by UnitLoader's spinner selection.
 */
package app.account.click

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.ginexpos.petshop.billing.activity.home.HomePOSActivity
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import com.ginexpos.petshop.billing.json.ApiUtils
import com.ginexpos.petshop.billing.model.AddProductInput
import com.ginexpos.petshop.billing.model.OrderProducts
import com.ginexpos.petshop.billing.model.StatusResponse
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Saves the add-product dialog. Mode 0 (home screen) adds the product on the server and reloads the
 * categories; mode 5 (edit order screen) adds it as a line of the order and recomputes the totals.
 */
class DialogSaveListener(
    private val dialog: Dialog,
    private val name: EditText,
    private val stock: EditText,
    private val price: EditText,
    private val quantity: EditText,
    private val tax: EditText,
    private val mrp: EditText,
    private val wholesale: EditText,
    private val activity: Activity,
    private val idRef: Ref.ObjectRef<String>,
    private val nameRef: Ref.ObjectRef<String>,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Because of the trim, a name made only of spaces counts as empty.
        val productName = name.text.toString().trim()
        val productPrice = price.text.toString().trim()
        if (productName.isEmpty()) {
            OrderUtils.showMessage(activity, "Please enter the product name", activity)
            return
        }
        // toFloatOrNull rejects blank and non-numeric text, so "12a" fails and "12.50" passes. The
        // price is still passed on as the trimmed text, not as the number.
        if (productPrice.toFloatOrNull() == null) {
            OrderUtils.showMessage(activity, "Please enter the price", activity)
            return
        }
        // Mode 5 must come with an EditOrderActivity, and every other mode with a HomePOSActivity,
        // or the cast throws.
        if (mode == 5) {
            addToOrder(activity as EditOrderActivity, productName, productPrice)
            return
        }
        val home = activity as HomePOSActivity
        // Stock, quantity, tax, MRP and wholesale are sent as typed: untrimmed, possibly empty and
        // unchecked.
        val input = AddProductInput(productName, productPrice, stock.text.toString(), quantity.text.toString(),
            tax.text.toString(), mrp.text.toString(), wholesale.text.toString(), idRef.element,
            home.selectedCategory?.categoryId)
        // The dialog stays open on a failure or a status other than "1", so the user can correct
        // the entry and save again.
        ApiUtils.getAPIService(home).addProduct(home.appPreferences.getStr("USERTOKEN").toString(), input)
            .enqueue(object : Callback<StatusResponse> {
                override fun onResponse(call: Call<StatusResponse>, response: Response<StatusResponse>) {
                    val body = response.body()
                    OrderUtils.showMessage(home, body?.message ?: response.message(), home)
                    if (body?.status == "1") {
                        dialog.dismiss()
                        home.refreshData()
                    }
                }

                override fun onFailure(call: Call<StatusResponse>, t: Throwable) {
                    OrderUtils.showMessage(home, "Please check your internet connection", home)
                }
            })
    }

    /** The line keeps price and tax as typed; tax is the percentage of quantity times price. */
    private fun addToOrder(order: EditOrderActivity, productName: String, productPrice: String) {
        // A blank or unreadable quantity counts as 1, and a blank or unreadable tax as 0 percent.
        val count = quantity.text.toString().toFloatOrNull() ?: 1f
        val taxPercent = tax.text.toString().toFloatOrNull() ?: 0f
        // With quantity 2, price "50" and tax 5, the line stores no_quantity "2.0", recipe_tax
        // "5.0" and recipe_tax_price 2 × 50 × 5 / 100 = "5.0". A blank MRP or wholesale falls back
        // to the price text.
        val line = OrderProducts(
            recipe_id = "0", price_id = "0", no_quantity = count.toString(), price_name = nameRef.element,
            recipe_price = productPrice, product_mrp_price = mrp.text.toString().ifEmpty { productPrice },
            whole_sale_price = wholesale.text.toString().ifEmpty { productPrice },
            recipe_tax_price = (count * productPrice.toFloat() * taxPercent / 100).toString(),
            recipe_tax = taxPercent.toString(), category_id = "0", recipe_fixed_price = productPrice,
            stockStatus = order.appPreferences.getStr("stockStatus") ?: "0", discountAmount = "0", discountValue = "0",
            option_select = "0", unit_id = idRef.element, recipe_name = productName, unit_name = nameRef.element,
            recipe_code = ""
        )
        order.cartDatabase!!.addCartProduct(line)
        dialog.dismiss()
        // Totals are recomputed after the line is stored, so they include it.
        order.calculateTotals("0")
    }
}
