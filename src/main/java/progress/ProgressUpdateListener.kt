/*
 * Copies each animation frame's value onto the cart screen's progress bar; the animator must
 * produce Int values, or the cast throws ClassCastException.
 */
package progress

import android.animation.ValueAnimator
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

/** Moves the order progress bar with the animation. */
class ProgressUpdateListener(val mode: Int, val activity: EditOrderActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.activityCartBinding.orderProgressBar.progress = animation.animatedValue as Int
    }
}
