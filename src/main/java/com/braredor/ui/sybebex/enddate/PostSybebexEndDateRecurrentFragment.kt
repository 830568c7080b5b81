/*
 * Recurrent end-date page: inflates its own layout, rebinds the base class components to the new
 * view and lets the next button emit on the reset trigger after one date-order check.
 */
package com.braredor.ui.sybebex.enddate

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braredor.util.emitValue
import postbabysitting.R

class PostSybebexEndDateRecurrentFragment : PostSybebexEndDateFragment() {

    override val pageIndex: Int = 2

    override val analyticsScreen: Analytics = SybebexScreen.PostRecurrentEndDate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_post_sybebex_end_date_recurrent, container, false)
        // Resetting here, after inflation, makes each resettable component build again from this
        // view the first time onViewCreated reads it.
        resettableGroup.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeNextTextView?.setOnClickListener(::onTimeNextClicked)
    }

    private fun onTimeNextClicked(view: View) {
        // A true result returns early with no emission. Otherwise resetTrigger receives Unit.
        if(viewModel.validateDateOrder()) {
            return
        }
        viewModel.resetTrigger.emitValue(Unit)
    }

    companion object Factory {
        fun newInstance() = PostSybebexEndDateRecurrentFragment()
    }
}
