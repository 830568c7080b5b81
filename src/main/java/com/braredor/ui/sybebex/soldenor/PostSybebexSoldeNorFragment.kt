/*
 * Base page fragment that builds a smart-alert list screen from one inflated layout. It creates
 * three view components lazily from that layout and connects them through two activity-scoped
 * SoldeNor view models and the shared SybebexFormViewModel. Injection in onCreate must come before
 * any view model or the coordinator is read. onCreateView resets the components, and onViewCreated
 * binds the inputs, takes the outputs of bind, and hands them to the list, the form model and the
 * CTA. Subclasses supply only pageIndex.
 */
package com.braredor.ui.sybebex.soldenor

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.di20.SybebexComponentHolder as ComponentHolder
import app.navigation.DismissListener
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.model.viewmodel.soldenor.SoldeNorViewModel
import com.braredor.model.viewmodel.soldenor.SoldeNorViewModel2
import com.braredor.ui.R
import com.braredor.ui.sybebex.component.soldenor.SybebexCTASoldeNor
import com.braredor.ui.sybebex.component.soldenor.add.SoldeNorAddViewHolder
import com.braredor.ui.sybebex.component.soldenor.list.SoldeNorListView as SoldeNorListViewHolder
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager
import javax.inject.Inject

abstract class PostSybebexSoldeNorFragment : AnalyticsPageFragment() {

    @Inject
    lateinit var coordinator: DismissListener
    /**
     * Each component below is registered here and built on first access from requireView(), which
     * throws until onCreateView has returned, so none is read before onViewCreated.
     */
    private val resettableManager =
        createResettableManager()

    private val soldeNorListComponent: SoldeNorListViewHolder by createResettableLazy(
        resettableManager
    ) {
        SoldeNorListViewHolder.Impl(requireView())
    }

    private val infoCTAComponent: SybebexCTASoldeNor by createResettableLazy(
        resettableManager
    ) {
        SybebexCTASoldeNor.Impl(requireView())
    }

    private val addViewHolder: SoldeNorAddViewHolder by createResettableLazy(
        resettableManager
    ) {
        SoldeNorAddViewHolder.Impl(requireView())
    }

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so every page fragment of that activity shares this instance;
     * activity!! throws if it is read while detached, and mViewModelFactory must already be
     * injected.
     */
    private val formViewModel: SybebexFormViewModel by lazy {
        val factory = mViewModelFactory
        val parentActivity = activity!!
        ViewModelProviders.of(
            parentActivity,
            factory
        ).get(SybebexFormViewModel::class.java)
    }

    /**
     * Both are activity-scoped as well and are created by the injected factory on first access.
     */
    private val soldeNorViewModel2: SoldeNorViewModel2 by activityViewModels { mViewModelFactory }
    private val soldeNorViewModel: SoldeNorViewModel by activityViewModels { mViewModelFactory }

    /**
     * Every subclass reports this same screen, whatever its pageIndex.
     */
    override val analyticsScreen: Analytics = SybebexScreen.SoldeNor

    /**
     * A null event is ignored; any non-null Unit asks the coordinator to dismiss the host
     * activity.
     */
    private fun onDismissRequested(result: Unit?) {
        if (result != null) {
            coordinator.onDismiss(requireActivity())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so coordinator and mViewModelFactory are set
        // before any lifecycle code reads them; context!! throws if the fragment is not attached.
        ComponentHolder.getComponent(context!!).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_post_sybebex_smart_alert, container, false)
        // Runs on every view creation, after inflation, so the component lazies are reset each
        // time the fragment gets a new view.
        resettableManager.resetAll()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actions = addViewHolder.actions
        val listEvents = soldeNorListComponent.eventUI

        // Feeds SoldeNorViewModel2 with list selections, pending tags from the form model and form
        // details to persist.
        val inputSources: SoldeNorViewModel2.SoldeNorViewModel2Inputs =
            object : SoldeNorViewModel2.SoldeNorViewModel2Inputs {
                override val selectionEvents =
                    listEvents.userChangeObs

                override val loadEvents =
                    formViewModel.pendingTag

                override val persistEvents =
                    formViewModel.sybebexDetail
            }

        // Feeds SoldeNorViewModel with the form's start address id and the list's retry and
        // refresh streams.
        val soldeNorViewModelInputs: SoldeNorViewModel.SoldeNorViewModelInputs =
            object : SoldeNorViewModel.SoldeNorViewModelInputs {
                override val addressIdEvent =
                    formViewModel.startAddressId

                override val refreshEvent =
                    listEvents.retryObs

                override val resetEvent =
                    listEvents.refreshObs

            }

        // Both view models are bound to viewLifecycleOwner, so their observations stop when this
        // view is destroyed and start again with the next one.
        soldeNorViewModel.observe2(
            soldeNorViewModelInputs,
            viewLifecycleOwner
        )
        val outputs = soldeNorViewModel2.bind(
            inputSources,
            viewLifecycleOwner
        )

        actions.dismissEvent.observe(viewLifecycleOwner) { event ->
            onDismissRequested(event)
        }

        // Publishes the visible items to the shared form model so that its other users can see
        // them; bind must have run first to produce outputs.
        formViewModel.recurringDays = outputs.visibleItems

        addViewHolder.bindClickListener()
        // The list renders uiState from the same bind call.
        soldeNorListComponent.observe(
            outputs.uiState,
            viewLifecycleOwner
        )

        // The CTA follows the form model's loading state and schedule trigger, not the SoldeNor
        // models.
        infoCTAComponent.bindObservers(
            formViewModel.loadingState,
            formViewModel.schedulesTrigger,
            viewLifecycleOwner
        )
    }
}
