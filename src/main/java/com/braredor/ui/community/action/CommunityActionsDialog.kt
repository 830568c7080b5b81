/*
 * Shows the community actions for one hunted id in a transparent dialog. The companion factory
 * packs the id and any non-null action strings into the arguments. onCreate injects dependencies,
 * rebuilds a request from those arguments and passes it to the request view model, while the
 * action view model starts loading. onViewCreated asks the loader view model for state built from
 * requestViewModel.query(), binds the header, both sections, the list and the load state under the
 * view lifecycle, and forwards each section click to the action view model. All three view models
 * come from the host activity's provider.
 */
package com.braredor.ui.community.action

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.braredor.R
import com.braredor.data.factory.ActionRequests
import com.braredor.data.model.ActionArgs
import com.braredor.data.viewmodel.community.action.ActionViewModel
import com.braredor.data.viewmodel.community.action.LoaderViewModel
import com.braredor.data.viewmodel.community.action.RequestViewModel
import com.braredor.di.AppComponents
import com.braredor.manager.analytics.screen.AnalyticsScreens2
import com.braredor.manager.analytics.screen.AnalyticsTracker
import com.braredor.manager.config.RequestConfig
import com.braredor.manager.navigation.coordinator.ActionCoordinator
import com.braredor.ui.community.action.list.ActionListSection
import com.braredor.ui.community.action.section.ActionSection
import com.braredor.ui.util.findOptionalView
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.delegate.bind
import com.braredor.util.delegate.lazyView
import javax.inject.Inject

class CommunityActionsDialog : TransparentDialogFragment() {

    companion object {

        /**
         * A key is written only when action is non-null and its accessor returns non-null, so a
         * missing key reads back as null in onCreate.
         */
        fun create(huntedId: Int, action: ActionArgs?) = CommunityActionsDialog().apply {
            arguments = Bundle().apply {
                putInt("hunted_id", huntedId)
                action?.favoriteAction()?.let { putString("action_favorite", it) }
                action?.pelsavexAction()?.let { putString("action_pelsavex", it) }
                action?.elderelAction()?.let { putString("action_elderel", it) }
            }
        }

    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var coordinator: ActionCoordinator

    @Inject
    lateinit var requestConfig: RequestConfig

    private val dialogLayoutId = R.layout.dialog_community_actions

    /**
     * Stays 0 until onCreate reads the arguments; the profile click later passes it to the
     * coordinator.
     */
    private var huntedId: Int = 0

    private val actionsTracker: AnalyticsTracker = AnalyticsScreens2.CommunityActions()

    override fun getAnalyticsTracker() = actionsTracker

    override val layoutResId get() = dialogLayoutId

    /**
     * Scoped to the activity, so first access needs an attached fragment; activity!! throws
     * otherwise.
     */
    private val actionViewModel: ActionViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[ActionViewModel::class.java]
    }

    private val requestViewModel: RequestViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[RequestViewModel::class.java]
    }

    private val loaderViewModel: LoaderViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[LoaderViewModel::class.java]
    }

    /**
     * Nullable because findOptionalView is used, so it is null when the layout has no text_profile
     * view.
     */
    private val profileTextView by viewResetter().lazyView<TextView?> { findOptionalView(R.id.text_profile) as TextView? }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must happen before any view model is first touched, because their lazy
        // initializers read viewModelFactory.
        AppComponents.component(context!!).inject(this)
        super.onCreate(savedInstanceState)
        // With no arguments the dialog dismisses itself and the rest of onCreate is skipped.
        val args = arguments ?: return dismissAllowingStateLoss()
        huntedId = args.getInt("hunted_id")

        val request = ActionRequests.newRequest().apply {
            setHuntedId(huntedId)
            setFavoriteAction(args.getString("action_favorite"))
            setPelsavexAction(args.getString("action_pelsavex"))
            setElderelAction(args.getString("action_elderel"))
        }
        // This setup runs before onViewCreated, where requestViewModel.query() builds the loader
        // state.
        requestViewModel.setup(huntedId, request)
        actionViewModel.load(huntedId)
    }

    /**
     * Uses view!!, so first access must come after the view exists; onViewCreated is the first
     * caller.
     */
    private val favoriteSection: ActionSection by lazy {
        ActionSection.ActionSectionView(view!!.findViewById<ViewGroup>(R.id.layout_favorite))
    }

    private val elderelSection: ActionSection by lazy {
        ActionSection.ActionSectionView(view!!.findViewById<ViewGroup>(R.id.layout_elderel))
    }

    private val pelsavexList: ActionListSection by lazy {
        ActionListSection.ActionListView(view!!.findViewById<ViewGroup>(R.id.layout_pelsavex))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val request = requestViewModel.query()
        val actions = loaderViewModel.state(request)

        // The header is applied only for non-null emissions, setting the image before both text
        // views.
        actions.header().observe(viewLifecycleOwner, Observer {
            it?.run {
                showImage(image())
                secondaryTextView()?.text = secondaryText()
                primaryTextView()?.text = primaryText()
            }
        })

        // Each section and the list observe only while the view lifecycle is active.
        favoriteSection.bind(actions.favorite(), viewLifecycleOwner)
        elderelSection.bind(actions.elderel(), viewLifecycleOwner)
        pelsavexList.bind(actions.pelsavex(), viewLifecycleOwner)
        actions.loadState().bind(this@CommunityActionsDialog, loadStateView())

        // Opening the profile also closes the dialog; nothing happens when the layout lacks the
        // profile view.
        profileTextView?.setOnClickListener {
            coordinator.openProfile(requireActivity(), huntedId)
            closeDialog()
        }

        // The click streams are taken from the sections after binding, so the lazy section views
        // already exist.
        val elderel = elderelSection.actions()
        val pelsavex = pelsavexList.actions()
        val favorite = favoriteSection.actions()
        // Each observer drops null emissions and forwards non-null ones to the matching
        // ActionViewModel callback.
        elderel.firstAction().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                actionViewModel.onElderelFirstAction()
            }
        })
        elderel.secondAction().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                actionViewModel.onElderelSecondAction()
            }
        })
        pelsavex.action().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                actionViewModel.onPelsavexAction()
            }
        })
        favorite.firstAction().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                actionViewModel.onFavoriteFirstAction()
            }
        })
        favorite.secondAction().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                actionViewModel.onFavoriteSecondAction()
            }
        })
    }

}
