/*
 * Loads a drawable resource through the Context; the result may be null.
 */
package drawables

import android.content.Context
import android.graphics.drawable.Drawable

object DrawableUtils {
    fun getDrawable(context: Context, id: Int): Drawable? = context.getDrawable(id)
}
