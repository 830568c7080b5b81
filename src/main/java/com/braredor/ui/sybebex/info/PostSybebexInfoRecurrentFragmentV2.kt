/*
 * Runs the recurrent step of posting or editing a sybebex on top of the week-day info fragment. It
 * inflates the recurrent layout and binds a declaration desired component to the view model's
 * declarationDesired value. When that component reports a click, it asks the coordinator to show
 * declaration info. It empties the options menu and hands item selections to the bottom sheet
 * while one is added. The Next button runs the week day, period, shared info and final checks in
 * order and emits the next event only if none fails.
 */
package com.braredor.ui.sybebex.info

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.braredor.ui.sybebex.component.info.declarationdesired.DeclarationDesiredView
import com.braredor.ui.sybebex.component.info.declarationdesired.state
import com.braredor.ui.util.ActivityHelper
import com.braredor.util.emitEvent
import com.braredor.util.resettable.createResettableLazy
import layouts.LayoutIds

open class PostSybebexInfoRecurrentFragmentV2 : PostSybebexInfoWeekDayFragmentV2() {

    companion object {

        fun newInstance() = PostSybebexInfoRecurrentFragmentV2()
    }

    /**
     * A null or zero sybebex id selects the posting screen; any other id selects the edit
     * screen. Evaluated once.
     */
    private val recurrentTypeLazy = lazy {
        when {
            (viewModel.sybebexId ?: 0) != 0 -> SybebexScreen.EditRecurrent
            else                                  -> SybebexScreen.PostRecurrentInfo
        }
    }

    override val analyticsScreen: Analytics
        get() = recurrentTypeLazy.value

    /**
     * Built from requireView(), so it is only valid from onViewCreated until the view is
     * destroyed.
     */
    private val infoDeclarationDesiredComponent by resettables.createResettableLazy {
        requireView().let {
            DeclarationDesiredView.DeclarationDesiredViewImpl(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes every item from the menu passed in and adds none.
        menu.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = inflater.inflate(LayoutIds.fragment_post_sybebex_info_recurrent, container, false)
        resettables.reset()
        return rootView
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // An added bottom sheet takes the selection and its result is returned; otherwise the base
        // class handles it.
        bottomSheet?.let {
            if (it.isAdded) {
                return it.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        infoDeclarationDesiredComponent.observeDeclarationDesired(activity, viewModel.declarationDesired, this)
        infoDeclarationDesiredComponent.state.clickEvent().observe(viewLifecycleOwner) {
            onDeclarationChanged(it)
        }
        infoCTAComponent2.nextButton().setOnClickListener {
            onNextClicked(it)
        }
    }

    private fun onDeclarationChanged(unit: Unit?) {
        // Null click emissions do not open the info screen.
        unit ?: return
        coordinator.showDeclarationDesiredInfo(requireActivity())
    }

    private fun onNextClicked(view: View) {
        activity?.let { ActivityHelper.hideKeyboard(it) }
        if (viewModel.hasWeekDayError()) return
        if (viewModel.hasPeriodError()) return
        if (viewModel.hasSharedInfoError()) return
        if (viewModel.hasFinalCheckError()) return
        emitEvent(viewModel.nextEvent(), Unit)
    }
}
