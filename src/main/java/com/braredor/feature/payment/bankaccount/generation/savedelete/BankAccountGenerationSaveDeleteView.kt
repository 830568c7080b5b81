/*
 * Drives one button, with its container, progress bar and icon, from either a save state or a
 * delete state, and turns its clicks into request parameters. applyUI and applyLmUI store the
 * newest state and redraw the views through renderUI. The click streams from
 * createSaveDeleteEventUI read the stored ui and lmUI at click time, so whichever state is visible
 * at that moment decides what a click emits.
 */
package com.braredor.feature.payment.bankaccount.generation.savedelete

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import com.braredor.kmm.ui.VisibilityState
import com.braredor.kmm.ui.isVisible
import com.braredor.util.behavior.clicks
import app.bankaccount.generation.BankAccountGenerationDeleteButtonUI
import ids.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import app.bankaccount.ui.BankAccountGenerationSaveButtonUI

interface BankAccountGenerationSaveDeleteView {
    var ui: BankAccountGenerationSaveButtonUI?
    var lmUI: BankAccountGenerationDeleteButtonUI?
    val container: ViewGroup
    val progressBar: ProgressBar
    val icon: ImageView
    val deleteButton: AppCompatButton

    /**
     * Turns each visibility flag into VISIBLE or GONE for its view, and copies the label,
     * clickability and enabled state onto the button. Both apply methods redraw through here.
     */
    private fun renderUI(
        state: VisibilityState
    ) {
        state.apply {

            container.visibility = (if (display.isVisible) View.VISIBLE else View.GONE)
            deleteButton.text = text
            progressBar.visibility = (if (currentDisplay.isVisible) View.VISIBLE else View.GONE)
            icon.visibility = (if (fallbackDisplay.isVisible) View.VISIBLE else View.GONE)
            deleteButton.isClickable = isHidden
            deleteButton.isEnabled = isEnabled
        }
    }

    // A single shared click stream feeds both events; each one only fires while its UI is shown.
    fun createSaveDeleteEventUI(
        scope: CoroutineScope
    ) : BankAccountGenerationSaveDeleteButtonEventUI {
        // With shareIn and SharingStarted.Lazily, click collection starts at the first subscriber
        // and one upstream stays active for the scope's lifetime, so both returned flows see the
        // same click.
        val clickEvents = deleteButton
            .clicks()
            .flowOn(Dispatchers.IO)
            .shareIn(scope, SharingStarted.Lazily)

        return BankAccountGenerationSaveDeleteButtonEventUI(
            clickEvents.filter {
                ui?.dataUI?.display?.isVisible == true
            }.mapNotNull {
                // The params are read at click time, and a null eventParamsUI drops the click
                // instead of emitting it.
                ui?.eventParamsUI
            },
            clickEvents.filter {
                lmUI?.dataUI?.display?.isVisible == true
            }.mapNotNull {
                lmUI?.eventParamsUI
            }
        )
    }

    fun applyUI(
        newUI: BankAccountGenerationSaveButtonUI
    ) {
        // On the first call ui is null, so any visible data renders. An unchanged or hidden update
        // is only stored, and the views keep their last rendering.
        if (ui?.dataUI != newUI.dataUI &&
            newUI.dataUI.display.isVisible)
            renderUI(
                newUI.dataUI
            )
        ui = newUI
    }

    fun applyLmUI(
        newUI: BankAccountGenerationDeleteButtonUI
    ) {
        if (lmUI?.dataUI != newUI.dataUI &&
            newUI.dataUI.display.isVisible)
            renderUI(
                newUI.dataUI
            )
        lmUI = newUI
    }

    /**
     * Looks up the four views by id once, from the given row view. ui and lmUI stay null until an
     * apply call sets them.
     */
    class BankAccountGenerationSaveDeleteViewHolder(
        view: View
    ) : BankAccountGenerationSaveDeleteView {
        override var ui: BankAccountGenerationSaveButtonUI? = null

        override var lmUI: BankAccountGenerationDeleteButtonUI? = null

        override val container: ViewGroup = view.findViewById(ViewIds.buttonContainer)

        override val icon: ImageView = view.findViewById(ViewIds.buttonIcon)

        override val progressBar: ProgressBar = view.findViewById(ViewIds.buttonProgressBar)

        override val deleteButton: AppCompatButton = view.findViewById(ViewIds.actionButton)
    }
}
