/*
 * Binds one shared text field to whichever of three bank-detail inputs (IBAN, routing number, sort
 * code) or a general input state is being shown, and turns the field's edits, focus and clear-view
 * clicks into flows for the caller. The implementation holds the found views, three text watchers
 * and the last data passed to each update method. Every update call compares the new data against
 * that stored data, rebinds the field only when it differs and is visible, then stores it. Each
 * bind removes all three watchers before adding at most one, so two formatters are never attached
 * at once. The event flows read the stored data when a value arrives, so the streams made by
 * createViewState follow later updates without being rebuilt.
 */
package com.braredor.feature.payment.bankaccount.generation.top

import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import evtavel.BankAccountGenerationCurrentInputUI
import evtavel.BankAccountInputDataUI
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.widget.TextInputLayoutPadding
import com.braredor.util.behavior.clicks
import com.braredor.util.behavior.focusChanges
import com.braredor.util.behavior.gateKeptTextChanges
import com.braredor.util.behavior.setTextSilently
import bank.iban.IbanGenerationData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import resources.ViewIds
import app.bankaccount.routing.RoutingNumberDataUI
import app.bank.sortcode.SortCodeData
import textwatcher.IbanTextWatcher
import textwatcher.RoutingNumberTextWatcher
import textwatcher.SortCodeTextWatcher

/**
 * The nullable vars hold the last data passed to each update method; the views and watchers are
 * what the binder changes when it binds.
 */
interface BankAccountView {
    fun updateUiState(newUI: BankAccountGenerationCurrentInputUI)
    var uiState: BankAccountGenerationCurrentInputUI?
    val primaryWatcher: TextWatcher
    var primaryDataUi: IbanGenerationData?
    fun updatePrimaryData(newDataUI: IbanGenerationData)
    val secondaryWatcher: TextWatcher
    var secondaryDataUi: RoutingNumberDataUI?
    fun updateSecondaryData(newDataUI: RoutingNumberDataUI)
    val tertiaryWatcher: TextWatcher
    var tertiaryDataUi: SortCodeData?
    fun updateTertiaryData(newDataUI: SortCodeData)
    val editText: AppCompatEditText
    val progressBar: ProgressBar
    val inputLayout: TextInputLayoutPadding
    val clearView: View
    fun createViewState(coroutineScope: CoroutineScope): BankAccountGenerationTopEventUI

    /**
     * Helpers in a companion object, so any BankAccountView can delegate to them; they keep no
     * state of their own and read and write everything through the view passed in.
     */
    abstract class BankAccountViewBinder {
        companion object {
            /**
             * Binds the general input state: unlike the three field binds it attaches no watcher
             * and shows the clear view. It sets the progress bar from loaderDisplay, clears any
             * error and removes every input filter, so text is not length-limited here.
             */
            private fun bindUiState(view: BankAccountView, data: BankAccountInputDataUI) {
                view.inputLayout.isEnabled = data.isClickable
                view.editText.isEnabled = data.isClickable
                view.clearView.isClickable = data.isClickable
                // Detached before the text is set, so no formatter left from a previously bound
                // input stays attached while this state is shown.
                removeWatchers(view)
                view.editText.setTextSilently(data.inputText)
                view.clearView.visibility = View.VISIBLE
                view.progressBar.visibility = if (data.loaderDisplay.isVisible) View.VISIBLE else View.GONE
                view.inputLayout.hint = data.topHintText
                showError(view, null)
                view.editText.filters = arrayOf()
            }

            /**
             * Removing a watcher that was never added does nothing on a TextView, so this can run
             * whichever input was bound before.
             */
            private fun removeWatchers(view: BankAccountView) {
                view.editText.removeTextChangedListener(view.primaryWatcher)
                view.editText.removeTextChangedListener(view.tertiaryWatcher)
                view.editText.removeTextChangedListener(view.secondaryWatcher)
            }

            fun updateUiState(
                view: BankAccountView,
                newUI: BankAccountGenerationCurrentInputUI
            ) {
                val dataUI = newUI.dataUI
                // Rebinds only for a changed, visible state; receiving the same state twice binds
                // once. The state is stored even when hidden, so the delete-click stream still
                // reads its eventParamsUI.
                if (view.uiState != newUI && dataUI.layoutDisplay.isVisible) {
                    bindUiState(view, dataUI)
                }
                view.uiState = newUI
            }

            fun createStates(view: BankAccountView, scope: CoroutineScope): BankAccountGenerationTopEventUI {
                // Each gated emission carries an isOpen flag and the text. Closed ones are dropped
                // below and repeats are removed, so typing that yields "ab", "ab", "abc" forwards
                // "ab", "abc".
                val gateKeeperText = view.editText.gateKeptTextChanges()

                // Only text changes that pass the gate are forwarded
                val updatedTextChanges = gateKeeperText
                    .filter { it.isOpen }
                    .map { it.value.toString() }
                    .distinctUntilChanged()
                    .flowOn(Dispatchers.IO)
                    .shareIn(
                        scope = scope,
                        started = SharingStarted.Eagerly
                    )

                // Shared eagerly like the text stream, so the three focus flows below filter one
                // shared upstream instead of each collecting the field's focus changes.
                val focusChanges = view.editText.focusChanges()
                    .flowOn(Dispatchers.IO)
                    .shareIn(
                        scope = scope,
                        started = SharingStarted.Eagerly
                    )

                // Each click is mapped to the current uiState's eventParamsUI; a click while
                // uiState or its eventParamsUI is null emits nothing.
                val primaryButtonClicks = view.clearView.clicks()

                // Every field stream checks the stored data when a value arrives, not when the
                // stream is built. Text goes to iban only while primaryDataUi is visible. If
                // several stored data are visible, the same text is emitted on each of their
                // streams; if none is, it is dropped.
                return BankAccountGenerationTopEventUI(
                    iban = updatedTextChanges
                        .filter {
                            view.primaryDataUi?.layoutDisplay?.isVisible == true
                        }
                        .flowOn(Dispatchers.IO)
                        .shareIn(scope = scope, started = SharingStarted.Eagerly),
                    ibanHasFocus = focusChanges
                        .filter {
                            view.primaryDataUi?.layoutDisplay?.isVisible == true
                        },
                    routingNumber = updatedTextChanges
                        .filter {
                            view.secondaryDataUi?.layoutDisplay?.isVisible == true
                        }
                        .flowOn(Dispatchers.IO)
                        .shareIn(scope = scope, started = SharingStarted.Eagerly),
                    routingNumberHasFocus = focusChanges
                        .filter {
                            view.secondaryDataUi?.layoutDisplay?.isVisible == true
                        },
                    sortCode = updatedTextChanges
                        .filter {
                            view.tertiaryDataUi?.layoutDisplay?.isVisible == true
                        }
                        .flowOn(Dispatchers.IO)
                        .shareIn(scope = scope, started = SharingStarted.Eagerly),
                    sortCodeHasFocus = focusChanges
                        .filter {
                            view.tertiaryDataUi?.layoutDisplay?.isVisible == true
                        },
                    deleteButtonClicks = primaryButtonClicks
                        .mapNotNull { view.uiState?.eventParamsUI }
                        .flowOn(Dispatchers.IO)
                        .shareIn(scope = scope, started = SharingStarted.Eagerly)
                )
            }

            /**
             * A null or blank message such as "  " only turns error display off; a non-blank one
             * turns it on and sets the text.
             */
            private fun showError(view: BankAccountView, errorMessage: String?) {
                if (!errorMessage.isNullOrBlank()) {
                    view.inputLayout.isErrorEnabled = true
                    view.inputLayout.error = errorMessage
                } else {
                    view.inputLayout.isErrorEnabled = false
                }
            }

            /**
             * Binds the IBAN input: attaches only primaryWatcher, hides the clear view and
             * progress bar, and caps length with maxInputLength; with 10, a pasted 14-character
             * string keeps its first 10 characters.
             */
            private fun bindPrimaryData(view: BankAccountView, data: IbanGenerationData) {
                view.inputLayout.isEnabled = data.isClickable
                view.editText.isEnabled = data.isClickable
                removeWatchers(view)
                view.editText.addTextChangedListener(view.primaryWatcher)
                view.editText.setTextSilently(data.inputText)
                view.clearView.visibility = View.GONE
                view.progressBar.visibility = View.GONE
                view.inputLayout.hint = data.topHintText
                view.editText.hint = data.emptyHintText
                showError(view, data.errorHintText)
                view.editText.filters = arrayOf(InputFilter.LengthFilter(data.maxInputLength))
            }

            fun updatePrimaryData(
                view: BankAccountView,
                newDataUI: IbanGenerationData
            ) {
                // Same compare-then-store pattern as updateUiState: equal or hidden IBAN data
                // leaves the field as it is but still becomes the value the iban streams filter
                // on.
                if (view.primaryDataUi != newDataUI && newDataUI.layoutDisplay.isVisible) {
                    bindPrimaryData(view, newDataUI)
                }
                view.primaryDataUi = newDataUI
            }

            private fun bindSecondaryData(view: BankAccountView, data: RoutingNumberDataUI) {
                view.inputLayout.isEnabled = data.isClickable
                view.editText.isEnabled = data.isClickable
                removeWatchers(view)
                // The routing-number bind attaches tertiaryWatcher, which the implementation
                // creates as a RoutingNumberTextWatcher.
                view.editText.addTextChangedListener(view.tertiaryWatcher)
                view.editText.setTextSilently(data.inputText)
                view.clearView.visibility = View.GONE
                view.progressBar.visibility = View.GONE
                view.inputLayout.hint = data.topHintText
                view.editText.hint = data.emptyHintText
                showError(view, data.errorHintText)
                view.editText.filters = arrayOf(InputFilter.LengthFilter(data.maxInputLength))
            }

            fun updateSecondaryData(
                view: BankAccountView,
                newDataUI: RoutingNumberDataUI
            ) {
                // Stored after the check, so the routingNumber streams see the new visibility even
                // when no rebind happened.
                if (view.secondaryDataUi != newDataUI && newDataUI.layoutDisplay.isVisible) {
                    bindSecondaryData(view, newDataUI)
                }
                view.secondaryDataUi = newDataUI
            }

            private fun bindTertiaryData(view: BankAccountView, data: SortCodeData) {
                view.inputLayout.isEnabled = data.isClickable
                view.editText.isEnabled = data.isClickable
                removeWatchers(view)
                // The sort-code bind attaches secondaryWatcher, which the implementation creates
                // as a SortCodeTextWatcher.
                view.editText.addTextChangedListener(view.secondaryWatcher)
                view.editText.setTextSilently(data.inputText)
                view.clearView.visibility = View.GONE
                view.progressBar.visibility = View.GONE
                view.inputLayout.hint = data.topHintText
                view.editText.hint = data.emptyHintText
                showError(view, data.errorHintText)
                view.editText.filters = arrayOf(InputFilter.LengthFilter(data.maxInputLength))
            }

            fun updateTertiaryData(
                view: BankAccountView,
                newDataUI: SortCodeData
            ) {
                // Stored after the check, so the sortCode streams see the new visibility even when
                // no rebind happened.
                if (view.tertiaryDataUi != newDataUI && newDataUI.layoutDisplay.isVisible) {
                    bindTertiaryData(view, newDataUI)
                }
                view.tertiaryDataUi = newDataUI
            }
        }
    }

    /**
     * Finds its views once from the given root view. The four data vars start null, so every text
     * and focus stream drops all values, and delete clicks emit nothing, until data arrives.
     */
    class BankAccountViewImpl(
        view: View
    ): BankAccountView {
        override val clearView: View = view.findViewById(ViewIds.clearView)
        override val progressBar: ProgressBar = view.findViewById(ViewIds.progressBar)
        override val inputLayout: TextInputLayoutPadding = view.findViewById(ViewIds.inputLayout)
        override val editText: AppCompatEditText = view.findViewById(ViewIds.editText)
        override var uiState: BankAccountGenerationCurrentInputUI? = null
        override var primaryDataUi: IbanGenerationData? = null
        override var secondaryDataUi: RoutingNumberDataUI? = null
        override var tertiaryDataUi: SortCodeData? = null
        /**
         * One watcher instance per input, reused across rebinds so removeWatchers can detach each
         * one by identity.
         */
        override val primaryWatcher: TextWatcher = IbanTextWatcher()
        override val secondaryWatcher: TextWatcher = SortCodeTextWatcher()
        override val tertiaryWatcher: TextWatcher = RoutingNumberTextWatcher()

        /**
         * Asks the parent to lay out again, calls initReflection on the input layout, then asks
         * the input layout itself to lay out again.
         */
        init {
            (inputLayout.parent as? ViewGroup)?.requestLayout()
            inputLayout.initReflection()
            inputLayout.requestLayout()
        }

        /**
         * Delegates to the binder; the returned streams are tied to coroutineScope and start
         * collecting at once because they are shared eagerly.
         */
        override fun createViewState(coroutineScope: CoroutineScope): BankAccountGenerationTopEventUI {
            return BankAccountViewBinder.createStates(this, coroutineScope)
        }

        /**
         * Delegates to the binder, which rebinds only for a changed, visible state and then stores
         * it.
         */
        override fun updateUiState(newUI: BankAccountGenerationCurrentInputUI) {
            BankAccountViewBinder.updateUiState(this, newUI)
        }

        override fun updatePrimaryData(newDataUI: IbanGenerationData) {
            BankAccountViewBinder.updatePrimaryData(this, newDataUI)
        }

        override fun updateSecondaryData(newDataUI: RoutingNumberDataUI) {
            BankAccountViewBinder.updateSecondaryData(this, newDataUI)
        }

        override fun updateTertiaryData(newDataUI: SortCodeData) {
            BankAccountViewBinder.updateTertiaryData(this, newDataUI)
        }
    }
}
