package spans

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Draws its range in the bold face; weight names the font weight the text asks for ("bold",
 * "semibold"), both of which the app draws bold.
 */
class BoldSpan(context: Context, val weight: String) : StyleSpan(Typeface.BOLD)
