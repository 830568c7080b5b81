package com.braredor.ui.subscription.post

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PostLayoutRunnable(
    private val view: View,
    private val fragment: SubscriptionPostSettleFragment
) : Runnable {
    override fun run() {
        // Top of the content view (0 when absent) plus the offset, then published to the flow
        fragment.scrollRange = (fragment.scrollContent?.top ?: 0) + fragment.scrollOffset
        // Emitting may suspend, so it runs in the fragment's lifecycle scope, which is cancelled
        // on destroy.
        fragment.lifecycleScope.launch {
            fragment.scrollRangeLazy.emit(fragment.scrollRange)
        }
    }
}
