package spans

import android.text.method.LinkMovementMethod

/**
 * The movement method that hands taps on a text's links to their spans.
 */
class LinkMovement : LinkMovementMethod()
