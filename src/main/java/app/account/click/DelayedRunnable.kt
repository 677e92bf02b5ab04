/*
 * Defers UnitLoader.load until this Runnable is run, passing the edit order screen's spinner and
 * the two holders that will receive the chosen unit's id and name.
 */
package app.account.click

import android.widget.Spinner
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity
import kotlin.jvm.internal.Ref

/** Loads the units into the edit order screen's add-product dialog once it is built. */
class DelayedRunnable(
    private val activity: EditOrderActivity,
    private val spinner: Spinner,
    private val idRef: Ref.ObjectRef<String>,
    private val nameRef: Ref.ObjectRef<String>,
    private val mode: Int
) : Runnable {
    override fun run() {
        UnitLoader.load(activity, spinner, idRef, nameRef)
    }
}
