/*
 * Looks up a colour resource through the Context, with no fallback.
 */
package compat

import android.content.Context

object ColorHelper {
    fun getColor(context: Context, id: Int): Int = context.getColor(id)
}
