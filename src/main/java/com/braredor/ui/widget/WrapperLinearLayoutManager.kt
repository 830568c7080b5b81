/*
 * Lays out a RecyclerView linearly like LinearLayoutManager, but turns off predictive item
 * animations and catches IndexOutOfBoundsException from child layout, printing it and passing it
 * to logException so that layout pass stops instead of crashing the app.
 */
package com.braredor.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braredor.util.logException

class WrapperLinearLayoutManager : LinearLayoutManager {
	constructor(context: Context?, orientation: Int, reverseLayout: Boolean) : super(
		context,
		orientation,
		reverseLayout
	)

	constructor(
		context: Context?,
		attrs: AttributeSet,
		defStyleAttr: Int,
		defStyleRes: Int,
	) : super(context, attrs, defStyleAttr, defStyleRes)

	/**
	 * Returning false makes RecyclerView skip the predictive pre-layout pass.
	 */
	override fun supportsPredictiveItemAnimations(): Boolean {
		return false
	}

	// Index errors thrown while laying out children are logged instead of crashing.
	override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
		try {
			super.onLayoutChildren(recycler, state)
		} catch (e: IndexOutOfBoundsException) {
			e.printStackTrace()
			logException(e)
		}
	}
}
