package spacing

import android.content.Context
import android.util.TypedValue

/** The width one title character takes, 12sp in pixels. */
object CharacterSpacing {
    fun spacing(context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, context.resources.displayMetrics)
}
