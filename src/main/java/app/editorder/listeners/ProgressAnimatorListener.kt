package app.editorder.listeners

import android.animation.AnimatorListenerAdapter

/** The order progress animation's listener; the reply (OrderUpdateCallback), not the animation's end, hides the bar. */
class ProgressAnimatorListener(val mode: Int) : AnimatorListenerAdapter()
