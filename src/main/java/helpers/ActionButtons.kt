/*
 * Builds plain buttons at run time from a string-array resource, so the array decides which
 * actions a container offers.
 */
package helpers

import android.view.View
import android.view.ViewGroup
import android.widget.Button

object ActionButtons {

    /** Adds a button for each non-empty label of the array; a label's index is the action its listener gets. */
    fun add(container: ViewGroup, labels: Int, listener: (Int) -> View.OnClickListener) {
        container.context.resources.getStringArray(labels).forEachIndexed { action, label ->
            if (label.isNotEmpty()) {
                val button = Button(container.context)
                button.text = label
                button.setOnClickListener(listener(action))
                container.addView(button)
            }
        }
    }
}
