/*
 * Asks the user to confirm ending a subscription. Tapping the terminate text posts an empty
 * fragment result under "result_terminate" for a listener in the parent fragment manager, then
 * closes the dialog.
 */
package com.braredor.ui.subscription

import a00.Layout
import a00.ViewIds
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.braredor.ui.util.findView
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import analytics.Analytics
import analytics.SubscriptionAnalytics

class SubscriptionTerminateDialog : TransparentDialogFragment() {
    override val analyticsScreen: Analytics = SubscriptionAnalytics.SubscriptionDialogTerminateScreen
    override val layoutResId = Layout.dialog_subscription_terminate

    /**
     * Created lazily on first use under resettableScope; the !! throws if the inflated layout has
     * no view with this id.
     */
    private val terminateTextView by createResettableLazy(resettableScope) {
        findView<TextView>(ViewIds.terminate_text_view)!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        terminateTextView.setOnClickListener {
            onTerminateClick(it)
        }
    }

    private fun onTerminateClick(view: View) {
        // The result is posted before closing, while the dialog is still attached to the manager
        // that setFragmentResult goes through.
        setFragmentResult("result_terminate", bundleOf())
        closeWithDismiss()
    }

    companion object {
        fun newInstance(): SubscriptionTerminateDialog {
            return SubscriptionTerminateDialog()
        }
    }

}
