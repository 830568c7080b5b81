/*
 * Shows a transparent dialog of actions for one community member, identified by an integer id
 * passed in the fragment arguments. newInstance packs the id and three optional action strings
 * into a Bundle, and onCreate unpacks them into fields. onViewCreated then builds a single
 * ItemInput from those fields and collects its item list, routing each item by type to the header,
 * profile text, close text or one of three action sections. Snack messages are shown on the main
 * layout. Add and remove events from the sections are wired back to fire calls on the same
 * ItemInput, and every collector runs in lifecycleScope.
 */
package com.braredor.feature.community.action

import analytics.Analytics
import analytics.CommunityScreen
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.community.action2.CommunityActionItemCloseDataUI
import com.braredor.kmm.feature.community.action.item.ItemViewModel
import com.braredor.kmm.feature.community.action.item.header.CommunityActionItemHeaderData
import com.braredor.kmm.feature.community.action.item.reversible.favorite.CommunityActionItemReversibleFavoriteDataUI
import com.braredor.kmm.feature.community.action.item.reversible.elderel.ReversibleElderelData
import com.braredor.kmm.feature.community.action.snack.CommunityActionSnackViewModel
import com.braredor.kmm.ui.isVisible
import com.braredor.ui.util.findViewById
import com.braredor.ui.widget.TransparentDialogFragment
import com.braredor.util.resettable.createResettableLazy
import app.discount.ComponentHolder
import syvatec.PelsavexActionItem
import irreversible.IrreversibleCommunityActionView
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.navigation.ActionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.community.profile.CommunityActionItemProfile
import res.R
import community.action.CommunityActionView
import app.base.Snackbars

class CommunityActionsDialog : TransparentDialogFragment() {

    override val layoutResId: Int = R.layout.dialog_community_actions
    override val analyticsScreen: Analytics = CommunityScreen.DialogActions

    /**
     * Set during the injection in onCreate and used only when the profile text is clicked.
     */
    @Inject
    lateinit var coordinator: ActionListener

    /**
     * Stays 0 if the dialog is dismissed for missing arguments, and getInt also returns 0 when the
     * key is absent.
     */
    private var huntedId: Int = 0
    /**
     * A null value means that action was not supplied, because newInstance leaves out the key for
     * null strings.
     */
    private var favoriteAction: String? = null
    private var elderelAction: String? = null
    private var pelsavexAction: String? = null

    /**
     * Koin resolves these view models lazily, on first access in onViewCreated.
     */
    private val itemViewModel: ItemViewModel by viewModel()

    private val snackViewModel: CommunityActionSnackViewModel by viewModel()

    /**
     * Bound to resettableScope and read with safe calls, so a missing or reset view makes those
     * writes no-ops.
     */
    private val profileTextView by createResettableLazy(resettableScope) { findViewById<TextView>(R.id.community_actions_profile) }
    /**
     * requireView() throws before a view exists, so the first access of these lazy sections must
     * come after the view is created, as it does in onViewCreated.
     */
    private val favoriteSection: CommunityActionView by lazy { CommunityActionView.CommunityActionViewImpl(requireView().findViewById<ViewGroup>(R.id.community_actions_favorite)) }
    private val elderelSection: CommunityActionView by lazy { CommunityActionView.CommunityActionViewImpl(requireView().findViewById<ViewGroup>(R.id.community_actions_elderel)) }
    private val irreversibleSection: IrreversibleCommunityActionView by lazy { IrreversibleCommunityActionView.IrreversibleCommunityActionViewImpl(requireView().findViewById<ViewGroup>(R.id.community_actions_irreversible)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that coordinator is set early, and context!!
        // throws if the fragment is not attached.
        ComponentHolder.getComponent(context!!).inject(this)

        super.onCreate(savedInstanceState)
        val arguments = arguments
        // With no arguments the dialog closes without throwing even if state was already saved,
        // and the early return leaves every field at its default.
        if (arguments == null) {
            dismissAllowingStateLoss()
            return
        }

        huntedId = arguments.getInt(ARG_HUNTED_ID)
        favoriteAction = arguments.getString(ARG_FAVORITE_ACTION)
        elderelAction = arguments.getString(ARG_ELDEREL_ACTION)
        pelsavexAction = arguments.getString(ARG_PELSAVEX_ACTION)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only the favorite section is hidden here. For example, newInstance(5, null, "x", "y")
        // stores no favorite key, so favoriteAction is null and the section becomes GONE.
        favoriteSection.container.visibility = if (favoriteAction == null) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The same ItemInput instance is passed to observeItem and receives all of the fire calls
        // further down.
        val itemInput = ItemViewModel.ItemInput(
            huntedId = huntedId,
            favorite = favoriteAction,
            elderel = elderelAction,
            pelsavex = pelsavexAction
        )
        // Each item type is rendered into its own part of the dialog
        itemViewModel.observeItem(itemInput).listFlow.onEach {
            // Each emission is a whole list that is rendered again in full, and item types not
            // matched below are ignored.
            it.forEach {
                if (it is CommunityActionItemHeaderData) {
                    loadImage(it.imageUrl)
                    titleTextView?.text = it.titleText
                    subtitleTextView?.text = it.subtitleText
                    // A header whose subtitleDisplay is not visible collapses the subtitle with
                    // GONE, so it takes up no space.
                    subtitleTextView?.visibility = if (it.subtitleDisplay.isVisible) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }else if (it is CommunityActionItemProfile) {
                    profileTextView?.text = it.titleText
                    // The listener is replaced on each emission, so a click uses the road of the
                    // latest profile item and then closes the dialog.
                    profileTextView?.setOnClickListener { _ ->
                        coordinator.onAction(requireActivity(), mainLayout, it.road)
                        closeWithTracking()
                    }
                } else if (it is PelsavexActionItem) {
                    irreversibleSection.render(it)
                }else if (it is ReversibleElderelData) {
                    elderelSection.render(it)
                } else if (it is CommunityActionItemReversibleFavoriteDataUI) {
                    favoriteSection.render(it)
                } else if (it is CommunityActionItemCloseDataUI) {
                    closeTextView?.text = it.titleText
                }
            }
        }.launchIn(lifecycleScope)

        // Each value the snack provider emits is shown as a snackbar anchored to mainLayout.
        snackViewModel.createSnackProvider().flow.onEach {
            Snackbars.show(mainLayout, it)
        }.launchIn(lifecycleScope)

        // The event flows are created in lifecycleScope, so they stop when the fragment's
        // lifecycle ends.
        val elderelEvents = elderelSection.createEventFlows(lifecycleScope)
        val irreversibleEvents = irreversibleSection.createEventFlows(lifecycleScope)
        val favoriteEvents = favoriteSection.createEventFlows(lifecycleScope)

        // Each add or remove stream below is bound to exactly one fire call on the shared input,
        // in the pairing written here.
        irreversibleEvents.addEventUI.onEach { itemInput.fireFavorite() }.launchIn(lifecycleScope)

        elderelEvents.addEventUI.onEach { itemInput.fireElderel() }.launchIn(lifecycleScope)
        elderelEvents.removeEventUI.onEach { itemInput.fireUnblock() }.launchIn(lifecycleScope)

        favoriteEvents.addEventUI.onEach { itemInput.firePelsavex() }.launchIn(lifecycleScope)
        favoriteEvents.removeEventUI.onEach { itemInput.fireDelete() }.launchIn(lifecycleScope)
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val ARG_HUNTED_ID = "hunted_id"
        private const val ARG_FAVORITE_ACTION = "action_favorite"
        private const val ARG_ELDEREL_ACTION = "action_elderel"
        private const val ARG_PELSAVEX_ACTION = "action_pelsavex"

        /**
         * The parameter order is favorite, pelsavex, elderel, which differs from the field
         * order, so positional callers must follow this signature.
         */
        fun newInstance(
            huntedId: Int,
            favoriteAction: String?,
            pelsavexAction: String?,
            elderelAction: String?
        ) = CommunityActionsDialog().apply {
            // Only non-null actions are written, so a null argument reads back as null in
            // onCreate.
            arguments = Bundle().apply {
                putInt(ARG_HUNTED_ID, huntedId)
                if (favoriteAction != null) {
                    putString(ARG_FAVORITE_ACTION, favoriteAction)
                }
                if (elderelAction != null) {
                    putString(ARG_ELDEREL_ACTION, elderelAction)
                }
                if (pelsavexAction != null) {
                    putString(ARG_PELSAVEX_ACTION, pelsavexAction)
                }
            }
        }
    }
}
