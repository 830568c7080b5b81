/*
 * Shows or hides a loading container from the layoutDisplay flag of a CommonLoadingData.
 * ErrorStateViewImpl finds the container by id and forwards bindUI to ErrorStateViewDefaults.
 */
package com.braredor.ui.card.carddynamic

import android.view.View
import android.widget.FrameLayout
import com.braredor.kmm.ui.isVisible
import app.ui.loading.CommonLoadingData
import res.ViewIds

interface ErrorStateView {
    val container: FrameLayout?

    fun bindUI(info: CommonLoadingData?)

    object ErrorStateViewDefaults {
        fun bindState(self: ErrorStateView, info: CommonLoadingData?) {
            // A null info or a missing container leaves visibility unchanged.
            info ?: return
            self.container?.visibility = if (isVisible(info.layoutDisplay)) View.VISIBLE else View.GONE
        }
    }

    class ErrorStateViewImpl(view: View) : ErrorStateView {
        override val container: FrameLayout? = view.findViewById(ViewIds.loadingContainer)

        override fun bindUI(info: CommonLoadingData?) {
            ErrorStateViewDefaults.bindState(this, info)
        }
    }
}
