package progress

import android.animation.ValueAnimator
import com.ginexpos.petshop.billing.activity.home.cart.EditOrderActivity

// SKELETON
class ProgressUpdateListener(val mode: Int, val activity: EditOrderActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {}
}
