package spans

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A link inside a text: drawn underlined in textColor on the color background; the caller says
 * what a click does.
 */
abstract class ClickableLinkSpan(
    private val color: Int,
    private val textColor: Int,
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = textColor
        ds.bgColor = color
        ds.isUnderlineText = true
    }
}
