package app.editorder.listeners

import android.animation.AnimatorListenerAdapter

// SKELETON
class ProgressAnimatorListener(val mode: Int) : AnimatorListenerAdapter()
