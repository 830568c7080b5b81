/*
 * Shows one page of a post form (page index 3) where the user reviews the cover and picks or
 * shares a tag, keeping all form state in a view model shared with the host activity. onCreate
 * injects dependencies before the view model is first read. onCreateView inflates the layout and
 * resets the lazily built view components so they wrap the new view. onViewCreated hides unrelated
 * cover rows, binds live data to the components and sends their click events to handlers that
 * write back into the view model. A fragment result sets a free-text tag, and the next button runs
 * two checks before emitting the cancel trigger.
 */
package com.braredor.ui.sybebex.tag

import analytics.Analytics
import analytics.SybebexScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.SubjectType
import app.di20.SybebexComponentHolder as ComponentHolder
import navigation.NavigationActions
import com.braredor.manager.analytics.AnalyticsPageFragment
import com.braredor.model.viewmodel.SybebexFormViewModel
import com.braredor.ui.R
import com.braredor.ui.sybebex.component.R as ComponentR
import com.braredor.ui.sybebex.component.info.cover.category.CoverCategoryView as SybebexCoverCategoryComponent
import com.braredor.ui.sybebex.component.info.cover.date.InfoCoverDateView as SybebexCoverDateComponent
import com.braredor.ui.sybebex.component.info.cover.date.DatePickerHelper
import com.braredor.ui.sybebex.component.info.cover.kind.KindView as SybebexCoverKindComponent
import com.braredor.ui.sybebex.component.tag.add.SybebexTagAddComponent
import com.braredor.ui.sybebex.component.tag.cloud.TagCloudView as SybebexTagCloudComponent
import com.braredor.ui.util.findFragmentViewById
import com.braredor.util.emitEvent
import com.braredor.util.resettable.createResettableLazy
import com.braredor.util.resettable.createResettableManager

open class PostSybebexTagTutoringFragment : AnalyticsPageFragment() {

    /**
     * Filled by injection in onCreate; the viewModel lazy reads it, so it must be set before
     * viewModel is first accessed.
     */
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    lateinit var coordinator: NavigationActions

    /**
     * Scoped to the activity, so fragments asking the same activity with this factory get one
     * shared instance. Throws if first read while the fragment is detached.
     */
    protected val viewModel: SybebexFormViewModel by lazy {
        ViewModelProvider(activity!!, mViewModelFactory).get(SybebexFormViewModel::class.java)
    }

    /**
     * Owns every component lazy below; reset() drops their cached instances so the next access
     * wraps the current view instead of a destroyed one.
     */
    private val resettables = createResettableManager()

    /**
     * Built from view!! on first access, so it must only be read between onCreateView and view
     * destruction.
     */
    private val infoCategoryComponent: SybebexCoverCategoryComponent by createResettableLazy(resettables) {
        SybebexCoverCategoryComponent.CoverCategoryViewImpl(view!!)
    }

    private val infoDateComponent: SybebexCoverDateComponent by createResettableLazy(resettables) {
        SybebexCoverDateComponent.InfoCoverDateViewImpl(view!!)
    }

    private val infoKindComponent: SybebexCoverKindComponent by createResettableLazy(resettables) {
        SybebexCoverKindComponent.KindViewImpl(view!!)
    }

    private val tagCloudComponent: SybebexTagCloudComponent by createResettableLazy(resettables) {
        SybebexTagCloudComponent.TagCloudViewImpl(view!!)
    }

    private val tagAddComponent: SybebexTagAddComponent by createResettableLazy(resettables) {
        SybebexTagAddComponent.TagAddViewImpl(view!!)
    }

    /**
     * The lookup may yield null; the listener is attached with a safe call, so a layout without
     * this id leaves the button unwired.
     */
    private val timeNextTextView by createResettableLazy(resettables) {
        findFragmentViewById<View>(R.id.time_next_text_view)
    }

    private val analyticsPage = SybebexScreen.PostTutoringTag

    override val analyticsScreen: Analytics get() {
        return analyticsPage
    }

    override val pageIndex: Int get() {
        return 3
    }

    /**
     * Ignores null events and otherwise opens the end-date picker against the shared view model.
     */
    private fun handleDateView(unit: Unit?) {
        if (unit == null) {
            return
        }
        DatePickerHelper.showEndDatePicker(requireActivity(), viewModel)
    }

    private fun handleDateEdit(unit: Unit?) {
        if (unit == null) {
            return
        }
        DatePickerHelper.showStartDatePicker(requireActivity(), viewModel)
    }

    private fun handleTagSelected(subjectType: SubjectType?) {
        if (subjectType == null) {
            return
        }
        viewModel.tag.value = subjectType
    }

    private fun handleTagShare(unit: Unit?) {
        if (unit == null) {
            return
        }
        coordinator.shareTag(requireActivity(), viewModel.customTag.value)
    }

    private fun handleCustomTagResult(requestKey: String, bundle: Bundle) {
        // A missing key yields "" and is ignored as blank; a value such as "yoga" becomes
        // SubjectType.Other("yoga") as the selected tag.
        val result = bundle.getString("new_tag_custom", "")!!
        if (result.isBlank()) {
            return
        }
        viewModel.tag.value = SubjectType.Other(result)
    }

    private fun handleTimeNextClick(view: View) {
        // The two checks run in order and stop at the first that returns true; only when both
        // return false is cancelTrigger emitted.
        if (viewModel.validateDateOrder()) {
            return
        }

        if (viewModel.validateTag()) {
            return
        }

        emitEvent(viewModel.cancelTrigger, Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit fields are set before any later
        // lifecycle step reads them.
        ComponentHolder
            .getComponent(context!!)
            .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView = inflater.inflate(R.layout.fragment_post_sybebex_tag, container, false)
        // Reset after inflating, so each component lazily rebuilds against this new root rather
        // than a previous view.
        resettables.reset()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cover details that the tag tutoring step does not show
        view.findViewById<View>(ComponentR.id.cover_address).visibility = View.GONE
        view.findViewById<View>(ComponentR.id.cover_price).visibility = View.GONE
        view.findViewById<View>(ComponentR.id.cover_children).visibility = View.GONE
        view.findViewById<View>(ComponentR.id.cover_duration).visibility = View.GONE
        view.findViewById<View>(ComponentR.id.cover_status).visibility = View.GONE
        view.findViewById<View>(ComponentR.id.cover_applicants).visibility = View.GONE
        view.findViewById<View>(ComponentR.id.cover_description).visibility = View.GONE

        // Observers are bound to viewLifecycleOwner, so they stop with the view and do not pile up
        // when the view is recreated.
        infoCategoryComponent.observeCoverCategory(viewModel.coverCategory, viewLifecycleOwner)
        infoDateComponent.observeTitleData(viewModel.coverDate, viewLifecycleOwner)
        infoKindComponent.observeSubtitle(viewModel.coverKind, viewLifecycleOwner)
        tagCloudComponent.observeData(viewModel.tagCloud, viewLifecycleOwner)

        infoDateComponent.createClickEvents().run {
            startDateClickObserver.observe(viewLifecycleOwner, ::handleDateView)
            endDateClickObserver.observe(viewLifecycleOwner, ::handleDateEdit)
        }
        tagCloudComponent.tagClickEvents.data.observe(viewLifecycleOwner, ::handleTagSelected)
        tagAddComponent.createController().clickEvents.observe(viewLifecycleOwner, ::handleTagShare)

        // Listens on the activity's fragment manager with this fragment as lifecycle owner, so
        // results set there under this key reach handleCustomTagResult.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "sybebex_tag_custom_confirm",
            this,
            ::handleCustomTagResult,
        )

        timeNextTextView?.setOnClickListener(::handleTimeNextClick)
    }

    companion object {

        fun newInstance() = PostSybebexTagTutoringFragment()
    }
}
