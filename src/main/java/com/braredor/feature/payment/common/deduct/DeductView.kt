/*
 * Shows deduction wording in a TextView with the link part styled as a span, and turns taps on the
 * text into a shared stream of link strings. DeductViewImpl finds the text view and delegates
 * render and bindState to the extension functions in DeductViewHelpers. These functions read and
 * write the view's currentModel. Each tap reports the model held at that moment, so taps before
 * the first render emit null.
 */
package com.braredor.feature.payment.common.deduct

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import com.braredor.kmm.feature.payment.common.deduct.CommonDeductData
import com.braredor.util.behavior.clicks
import com.braredor.util.getOverlayColor
import com.braredor.util.getPrimaryTextColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import spans.ClickableLinkSpan
import spans.LinkMovement
import views.ViewIds

interface DeductView {
    val textView: TextView
    var currentModel: CommonDeductData?

    fun render(model: CommonDeductData)
    fun bindState(scope: CoroutineScope): DeductStateHolder

    class DeductViewImpl(view: View) : DeductView {
        override val textView: TextView = view.findViewById(ViewIds.deductText)
        override var currentModel: CommonDeductData? = null

        override fun bindState(scope: CoroutineScope) = with(DeductViewHelpers) { createStateHolder(scope) }

        override fun render(model: CommonDeductData) {
            with(DeductViewHelpers) { updateModel(model) }
        }
    }

    object DeductViewHelpers {

        fun DeductView.updateModel(newDataUI: CommonDeductData) {
            // When the new model equals the stored one, the span rebuild is skipped. The model is
            // stored in either case.
            if (currentModel != newDataUI) renderLinkedText(newDataUI)
            this.currentModel = newDataUI
        }

        /**
         * The flow is shared eagerly in scope, so tap collection starts at once and stops only
         * when scope is cancelled. With no replay, taps made while nothing is subscribed are lost.
         */
        fun DeductView.createStateHolder(scope: CoroutineScope): DeductStateHolder {
            // Each click on the text emits the current model's underline text
            val flow = object : Flow<String?> {
                override suspend fun collect(collector: FlowCollector<String?>) {
                    textView.clicks().collect(DeductStateCollector(collector, this@createStateHolder))
                }
            }.flowOn(Dispatchers.IO)
                .shareIn(scope, SharingStarted.Eagerly)

            return DeductStateHolder(flow)
        }

        private fun DeductView.renderLinkedText(model: CommonDeductData) = with(textView) {
            val highlightColor = context.getOverlayColor()
            val primaryTextColor = context.getPrimaryTextColor()
            val spannable = object : ClickableLinkSpan(primaryTextColor, highlightColor) {
                // onClick does nothing, because taps reach callers through textView.clicks() in
                // createStateHolder, not through the span.
                override fun onClick(widget: View) {}
            }.let { result ->
                SpannableString(model.deductFullText).apply {
                    // The link is the underlined part of the full text.
                    val start = indexOf(model.deductUnderlineText)
                    // deductUnderlineText must occur in deductFullText, and only its first
                    // occurrence is styled. For full text "Save now Details" and underline
                    // "Details", start is 9 and the span covers 9 to 16.
                    setSpan(result, start, start + model.deductUnderlineText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            text = spannable
            movementMethod = LinkMovement()
            // The transparent highlight keeps the pressed link from being painted with a highlight
            // background.
            setHighlightColor(Color.TRANSPARENT)
            isEnabled = model.isEnabled
        }

        private class DeductStateCollector(private val collector: FlowCollector<String?>, private val view: DeductView) : FlowCollector<Unit> {
            override suspend fun emit(value: Unit) {
                // The model is read when the tap happens, not when the flow was built.
                val data = view.currentModel
                collector.emit(data?.deductUnderlineText)
            }
        }
    }
}
