package span

import android.text.method.LinkMovementMethod

/**
 * Movement method that lets the [ClickableLinkSpan]s of a TextView receive taps.
 */
class LinkMovement : LinkMovementMethod()
