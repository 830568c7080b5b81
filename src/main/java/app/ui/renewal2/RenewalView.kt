/*
 * Copies a DetailsDataUI onto two text views, with the title fields going to amountView and the
 * subtitle fields to noteView.
 */
package app.ui.renewal2

import android.view.ViewGroup
import android.widget.TextView
import app.res.subscription.RenewalViewIds
import com.braredor.ui.subscription.renewal.RenewalUiState

interface RenewalView {
    val amountView: TextView
    val noteView: TextView

    /**
     * Visibility is set before text, but both come from the same state object, so a repeated bind
     * overwrites both views fully.
     */
    fun bind(dataUI: RenewalUiState.DetailsDataUI) {
        amountView.visibility = dataUI.titleVisibility
        amountView.text = dataUI.titleText
        noteView.visibility = dataUI.subtitleVisibility
        noteView.text = dataUI.subtitleText
    }

    /**
     * The views are looked up at construction. If an id is missing, the non-null property makes
     * construction throw instead of failing later in bind.
     */
    class RenewalViewBinder(view: ViewGroup) : RenewalView {
        override val amountView: TextView = view.findViewById(RenewalViewIds.renewalAmount)
        override val noteView: TextView = view.findViewById(RenewalViewIds.renewalNote)
    }
}
