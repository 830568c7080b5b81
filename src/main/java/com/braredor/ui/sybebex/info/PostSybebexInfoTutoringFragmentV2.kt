/*
 * Runs the tutoring step of posting or editing a sybebex on top of the week-day info fragment. It
 * adds no components of its own beyond its layout and the Next button. Next runs five checks in
 * order: week day, period, tutoring, shared info and final. It emits the next event only when none
 * of them reports an error.
 */
package com.braredor.ui.sybebex.info

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.braredor.ui.util.ActivityHelper
import com.braredor.util.emitEvent
import layouts.LayoutIds

class PostSybebexInfoTutoringFragmentV2 : PostSybebexInfoWeekDayFragmentV2()  {

    companion object {

        fun newInstance() = PostSybebexInfoTutoringFragmentV2()
    }

    /**
     * A null or zero sybebex id selects the posting screen; any other id selects the edit
     * screen. The screen is fixed on first access.
     */
    private val tutoringTypeLazy = lazy {
        when {
            (viewModel.sybebexId ?: 0) != 0 -> SybebexScreen.EditTutoring
            else -> SybebexScreen.PostTutoringInfo
        }
    }

    override val analyticsScreen: Analytics
        get() = tutoringTypeLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(LayoutIds.fragment_post_sybebex_info_tutoring, container, false)
        resettables.reset()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        infoCTAComponent2.nextButton().setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onNextClicked(view: View) {
        // The keyboard is hidden even when a check then stops the step.
        activity?.let { ActivityHelper.hideKeyboard(it) }
        if (viewModel.hasWeekDayError()) return
        if (viewModel.hasPeriodError()) return
        // The tutoring check runs only after the week day and period checks have passed.
        if (viewModel.hasTutoringError()) return
        if (viewModel.hasSharedInfoError()) return
        if (viewModel.hasFinalCheckError()) return
        emitEvent(viewModel.nextEvent(), Unit)
    }
}
