/*
 * Drives the amount entry row, an EditText showing a currency symbol drawable plus less and add
 * buttons, and exposes its input as flows. bind must run first: it wires the touch listeners and
 * builds the PaymentPostSettleAmountEventUI that callers collect. update then pushes each
 * PaymentAmountData; it renders only when the data changed and then stores it in data, which
 * render also reads to decide whether to rebuild the symbol drawable and whether this is the first
 * render. Holding a button emits a rising count every 150 ms, while typed text is parsed into
 * cents and shared as GateKeeper values.
 */
package com.braredor.feature.payment.payment.post.settle.amount

import payment.amount.PaymentAmountData
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.braredor.kmm.ui.GateKeeper
import com.braredor.ui.util.createInitialDrawable
import com.braredor.util.behavior.clicks
import com.braredor.util.behavior.focusChanges
import com.braredor.util.behavior.gateKeptTextChanges
import com.braredor.util.behavior.setTextSilently
import com.braredor.util.getDefaultBackgroundColor
import com.braredor.util.toCents
import dimens.DimenResIds
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import res.ViewIds

interface AmountView {
    val amountEditText: EditText
    val lessButton: ImageView
    val addButton: ImageView

    /**
     * Default MutableSharedFlow has no replay or buffer, so a count emitted while nobody collects
     * is dropped, and with collectors emit suspends until each has taken it.
     */
    val lessTouchable: MutableSharedFlow<Int>
    val addTouchable: MutableSharedFlow<Int>

    /**
     * Null until the first update, which render treats as the first render.
     */
    var data: PaymentAmountData?

    fun bind(scope: CoroutineScope): PaymentPostSettleAmountEventUI
    fun update(newData: PaymentAmountData)

    /**
     * Views are looked up once at construction, so the given View must already contain
     * amountInput, lessButton and addButton.
     */
    class AmountViewImpl(view: View) : AmountView {
        override val amountEditText: EditText = view.findViewById(ViewIds.amountInput)

        override val lessButton: ImageView = view.findViewById(ViewIds.lessButton)

        override val lessTouchable = MutableSharedFlow<Int>()
        override val addTouchable = MutableSharedFlow<Int>()

        override var data: PaymentAmountData? = null

        override val addButton: ImageView = view.findViewById(ViewIds.addButton)

        override fun bind(scope: CoroutineScope): PaymentPostSettleAmountEventUI {
            return AmountViewHelper.bind(this, scope)
        }

        override fun update(newData: PaymentAmountData) {
            AmountViewHelper.update(this, newData)
        }
    }

    abstract class AmountViewHelper {

        /**
         * run executes on the Timer thread, so each count is handed to a coroutine to emit. A new
         * task is made per press, so every hold counts again from 1.
         */
        private class LessRepeatTask(private val view: AmountView) : TimerTask() {
            var count = 0
                private set

            override fun run() {
                count++
                GlobalScope.launch {
                    view.lessTouchable.emit(count)
                }
            }
        }

        /**
         * Same as LessRepeatTask but feeds addTouchable.
         */
        private class AddRepeatTask(private val view: AmountView) : TimerTask() {
            var count = 0
                private set

            override fun run() {
                count++
                GlobalScope.launch {
                    view.addTouchable.emit(count)
                }
            }
        }

        /**
         * Casts each value to String, parses it as a double and converts it to cents, keeping the
         * isUserInteraction flag. Text that does not parse, such as "" or "1.2.3", or a null cents
         * result, is dropped without emitting.
         */
        private class ParsedAmountCollector(
            private val collector: FlowCollector<GateKeeper>,
        ) : FlowCollector<GateKeeper> {
            override suspend fun emit(value: GateKeeper) {
                (value.value as String).toDoubleOrNull()?.toCents()?.let { cents ->
                    collector.emit(GateKeeper(value.isUserInteraction, cents))
                }
            }
        }

        companion object {

            /**
             * render must run before data is replaced, because it compares newData against the
             * previous data and checks it for null. Equal data skips rendering but is still
             * stored.
             */
            fun update(view: AmountView, newData: PaymentAmountData) {
                val oldData = view.data
                if (oldData != newData) {
                    render(view, newData)
                }
                view.data = newData
            }

            private fun render(view: AmountView, newData: PaymentAmountData) {
                // True when there is no previous data, since the run block then yields null and
                // null != false, or when the symbol text or its side changed. For example, the
                // first update always builds the drawable.
                if (view.data?.run { symbolText != newData.symbolText || isSymbolRight != newData.isSymbolRight } != false) {
                    val symbolDrawable = createInitialDrawable(
                        view.amountEditText.context,
                        newData.symbolText,
                        DimenResIds.symbolSize,
                        view.amountEditText.context.getDefaultBackgroundColor(),
                    )
                    // Right-side symbols sit after the text, others before it; the other compound
                    // drawable slots are cleared either way.
                    if (newData.isSymbolRight) {
                        view.amountEditText.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            symbolDrawable,
                            null
                        )
                    } else {
                        view.amountEditText.setCompoundDrawablesWithIntrinsicBounds(
                            symbolDrawable,
                            null,
                            null,
                            null
                        )
                    }
                }
                // Only on the first render, a layout pass is queued on the field's message queue
                // after the drawable has been set.
                if (view.data == null) {
                    view.amountEditText.post {
                        view.amountEditText.requestLayout()
                    }
                }
                // Runs on every changed update, even when only clickability differs.
                view.amountEditText.setTextSilently(newData.inputText)
                view.lessButton.isClickable = newData.isLessClickable
                view.addButton.isClickable = newData.isAddClickable
            }

            /**
             * Meant to run once per view: each call replaces both touch listeners and starts new
             * eagerly shared collectors in scope.
             */
            fun bind(
                view: AmountView,
                scope: CoroutineScope
            ): PaymentPostSettleAmountEventUI {
                // One Timer is shared by both buttons. A cancelled java.util.Timer rejects new
                // tasks, so ACTION_UP or ACTION_CANCEL replaces it with a fresh one.
                var fixedTimer = Timer()
                view.lessButton.setOnTouchListener { _: View?, event: MotionEvent ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Zero initial delay emits the first count at once; a 400 ms hold then
                            // runs the task at 0, 150 and 300 ms, emitting 1, 2 and 3.
                            fixedTimer.scheduleAtFixedRate(
                                LessRepeatTask(view),
                                // initial delay
                                0,
                                // subsequent rate
                                150
                            )
                            // Returning false leaves the event to the button's own touch handling,
                            // which depends on the clickable flags set in render.
                            return@setOnTouchListener false
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            fixedTimer.cancel()
                            fixedTimer = Timer()
                            return@setOnTouchListener false
                        }

                        else -> return@setOnTouchListener false
                    }
                }

                // Uses the same fixedTimer variable as the less button, so an up or cancel on
                // either button stops any repeat in progress.
                view.addButton.setOnTouchListener { _: View?, event: MotionEvent ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            fixedTimer.scheduleAtFixedRate(
                                AddRepeatTask(view),
                                // initial delay
                                0,
                                // subsequent rate
                                150
                            )
                            return@setOnTouchListener false
                        }

                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            fixedTimer.cancel()
                            fixedTimer = Timer()
                            return@setOnTouchListener false
                        }

                        else -> return@setOnTouchListener false
                    }
                }

                // The builder lets the parsing collector emit into this flow. distinctUntilChanged
                // drops a value equal to the previous one by GateKeeper equals, and replay = 1
                // gives late collectors the last parsed amount.
                val amountInputEventUI = flow<GateKeeper> {
                    view.amountEditText.gateKeptTextChanges()
                        .collect(ParsedAmountCollector(this))
                }
                    .distinctUntilChanged()
                    .flowOn(Dispatchers.IO)
                    .shareIn(
                        scope = scope, started = SharingStarted.Eagerly, replay = 1
                    )

                // Eager with no replay, so each subscriber, including the reset below, sees only
                // focus changes made after it subscribed.
                val amountHasFocusEventUI = view.amountEditText.focusChanges()
                    .flowOn(Dispatchers.IO)
                    .shareIn(
                        scope = scope, started = SharingStarted.Eagerly
                    )

                // Both click flows start eagerly in scope, but their shared results are not kept
                // or returned.
                view.lessButton.clicks()
                    .flowOn(Dispatchers.IO)
                    .shareIn(
                        scope = scope, started = SharingStarted.Eagerly
                    )

                view.addButton.clicks()
                    .flowOn(Dispatchers.IO)
                    .shareIn(
                        scope = scope, started = SharingStarted.Eagerly
                    )

                // Resets an unparsable amount to "0" once the field loses focus
                amountHasFocusEventUI.onEach { hasFocus ->
                    if (!hasFocus && view.amountEditText.text.toString().toDoubleOrNull() == null) {
                        // For example, leaving the field empty shows "0".
                        view.amountEditText.setTextSilently("0")
                    }
                }.flowOn(Dispatchers.Main).launchIn(scope)

                // Input and focus use the shared flows above, the touchable streams are the view's
                // own flows fed by the timer tasks, and both button streams are empty flows that
                // complete at once.
                return PaymentPostSettleAmountEventUI(
                    amountInputEventUI = amountInputEventUI,
                    amountHasFocusEventUI = amountHasFocusEventUI,
                    lessTouchableEventUI = view.lessTouchable,
                    lessButtonEventUI = flowOf<Unit>(),
                    addTouchableEventUI = view.addTouchable,
                    addButtonEventUI = flowOf<Unit>()
                )
            }
        }
    }
}
