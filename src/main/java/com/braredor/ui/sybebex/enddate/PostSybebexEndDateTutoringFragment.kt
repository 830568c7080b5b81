/*
 * Tutoring end-date page: same flow as the recurrent page with its own layout and analytics
 * screen. The next button checks only date order before emitting on the view model's reset
 * trigger.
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

class PostSybebexEndDateTutoringFragment : PostSybebexEndDateFragment() {

    override val pageIndex: Int = 2

    override val analyticsScreen: Analytics = SybebexScreen.PostTutoringEndDate

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_post_sybebex_end_date_tutoring, container, false)
        // Without this reset, components cached for a destroyed view would keep pointing at it
        // after the view is recreated.
        resettableGroup.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeNextTextView?.setOnClickListener(::onTimeNextClicked)
    }

    private fun onTimeNextClicked(view: View) {
        // resetTrigger fires only when validateDateOrder returns false. A true result ends the
        // handler.
        if(viewModel.validateDateOrder()) {
            return
        }
        viewModel.resetTrigger.emitValue(Unit)
    }

    companion object Factory {
        fun newInstance() = PostSybebexEndDateTutoringFragment()
    }
}
