/*
 * Holiday end-date page: inflates its own layout, rebinds the shared components to it and gates
 * the next button behind two view-model checks.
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

class PostSybebexEndDateHolidayFragment : PostSybebexEndDateFragment() {

    override val pageIndex: Int = 2

    override val analyticsScreen: Analytics = SybebexScreen.PostHolidayEndDate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_post_sybebex_end_date_holiday, container, false)
        // Called on every new view, so components cached for an old view are rebuilt from this one
        // on their first read in onViewCreated.
        resettableGroup.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeNextTextView?.setOnClickListener(::onTimeNextClicked)
    }

    private fun onTimeNextClicked(view: View) {
        // If either check returns true, the handler stops early and emits nothing. Only when both
        // checks return false does resetTrigger receive Unit.
        if(viewModel.validateEndAfterStart()) {
            return
        }
        if(viewModel.validateDateOrder()) {
            return
        }
        viewModel.resetTrigger.emitValue(Unit)
    }

    companion object Factory {
        fun newInstance() = PostSybebexEndDateHolidayFragment()
    }
}
