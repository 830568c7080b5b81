package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A tappable link inside a text: drawn in [linkColor], underlined, on [backgroundColor] so the
 * link shows no highlight of its own. Subclasses say what a tap does (onClick).
 */
abstract class ClickableLinkSpan(
    private val backgroundColor: Int,
    private val linkColor: Int,
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.bgColor = backgroundColor
        ds.isUnderlineText = true
    }
}
