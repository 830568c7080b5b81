/*
 * Shows the recap condition text with its link part styled as a span, and exposes clicks on the
 * whole text view as a shared flow. LinkTextViewImpl finds the text view by id and delegates
 * rendering and flow creation to a private helper. render rebuilds the spanned text only when the
 * new data differs from the stored data, then stores it.
 */
package link.text

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import com.braredor.util.behavior.clicks
import com.braredor.util.getOverlayColor
import com.braredor.util.getPrimaryTextColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import spans.ClickableLinkSpan
import spans.LinkMovement
import subscription.recap.SubscriptionRecapConditionDataUI
import views.ViewIds

internal interface LinkTextView {
    fun createFlow(scope: CoroutineScope): LinkTextEventFlow

    fun render(newDataUI: SubscriptionRecapConditionDataUI)

    private object LinkTextViewHelper {
        private fun renderLinkText(
            view: LinkTextView,
            newDataUI: SubscriptionRecapConditionDataUI
        ) = with(view.textView) {
            val linkText = newDataUI.underlineText
            val fullText = newDataUI.fullText

            // A fresh SpannableString is built on each rebuild, so spans from earlier text are not
            // carried over.
            val linkPartNotClickableString = SpannableString(fullText)
            val clickableSpanned = object : ClickableLinkSpan(
                color = context.getOverlayColor(),
                textColor = context.getPrimaryTextColor()
            ) {
                override fun onClick(textView: View) {
                    // No action on link click
                }
            }

            // The span covers only the first occurrence of the link text. For example, link
            // "terms" in "Read terms" gives a start of 5 and an end of 10.
            val startIndex = fullText.indexOf(linkText)
            linkPartNotClickableString.setSpan(
                clickableSpanned,
                startIndex,
                startIndex + linkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text = linkPartNotClickableString

            movementMethod = LinkMovement()

            // No highlight when the link is pressed
            setHighlightColor(Color.TRANSPARENT);
        }

        fun updateText(view: LinkTextView, newDataUI: SubscriptionRecapConditionDataUI) {
            // The comparison uses equals, so equal data skips rebuilding the span, and the data is
            // stored either way.
            if (view.data != newDataUI) {
                renderLinkText(view, newDataUI)
            }
            view.data = newDataUI
        }

        fun createFlow(view: LinkTextView, scope: CoroutineScope): LinkTextEventFlow {
            val eventsManager = scope

            // Clicks come from the whole TextView, not from the span. Sharing starts eagerly in
            // the scope, and earlier clicks are not replayed.
            val textClicks = view.textView.clicks()
                .flowOn(Dispatchers.Default)
                .shareIn(eventsManager, SharingStarted.Eagerly)

            return LinkTextEventFlow(textClicks)
        }
    }

    /**
     * Holds the last rendered data and is null before the first render. updateText compares
     * against it to skip unchanged renders.
     */
    var data: SubscriptionRecapConditionDataUI?
    val textView: TextView

    class LinkTextViewImpl(
        view: View
    ) : LinkTextView {
        override val textView: TextView = view.findViewById(ViewIds.condition_text)

        override var data: SubscriptionRecapConditionDataUI? = null

        override fun createFlow(scope: CoroutineScope): LinkTextEventFlow {
            return LinkTextViewHelper.createFlow(this, scope)
        }

        override fun render(newDataUI: SubscriptionRecapConditionDataUI) {
            LinkTextViewHelper.updateText(this, newDataUI)
        }
    }
}
