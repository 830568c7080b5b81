/*
 * Shows user details in a RecyclerView, pulling the first UserDetailsActionItem out into a
 * separate action row and passing the other items to DetailsUserAdapter.
 * UserItemsBinder.renderItems splits incoming data between the row and the adapter.
 * UserItemsBinder.createBinding turns scroll state and clicks into flows bundled in
 * DetailsUserItemEventUI. UserItemsViewImpl wires the list, drives toolbar progress from how far
 * the header has scrolled, and relays action-row clicks to whatever listeners the binding flows
 * registered, which exist only while those flows are collected.
 */
package com.braredor.feature.details.user.item

import app.user.action.UserDetailsActionItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.data.config.AppConfig
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import com.braredor.ui.util.createLinearLayoutManager
import com.braredor.ui.util.postToHandler
import com.braredor.ui.widget.WrapperLinearLayoutManager
import com.braredor.util.behavior.isOnTops
import com.braredor.util.behavior.sendSafely
import com.braredor.util.toolbar.TitledToolbar
import dimens.DimenResIds
import header.UserHeaderViewHolder
import ids.ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import app.ui.item2.ListItemView

interface UserItemsView {

    val recyclerView: RecyclerView

    val adapter: DetailsUserAdapter

    var items: List<Any>?

    fun submitItems(items: List<Any>)

    fun setPrimaryCallback(listener: ListItemView.ClickListener?)

    fun setSecondaryCallback(listener: ListItemView.ClickListener?)

    fun createBinding(scope: CoroutineScope): DetailsUserItemEventUI

    val holder: ListItemView.ViewHolder

    object UserItemsBinder {

        fun renderItems(view: UserItemsView, dataUI: List<Any>) {
            // Only the first action item is shown; any further action items are dropped from both
            // the row and the list, and with none the row is hidden.
            dataUI.filterIsInstance<UserDetailsActionItem>().firstOrNull().let { action ->
                if (action == null) {
                    view.holder.rootView.visibility = View.GONE
                } else {
                    view.holder.rootView.visibility = View.VISIBLE
                    view.holder.bind(action)
                }
            }

            // Every element that is not an action item is cast to UserDetailsItem, so any other
            // type in dataUI throws ClassCastException here.
            val list = dataUI.filter { it is UserDetailsActionItem == false }
                .map { it as UserDetailsItem }

            view.adapter.submitList(list)
            // items keeps the full unfiltered input, including the action item.
            view.items = dataUI
        }

        fun createBinding(view: UserItemsView, scope: CoroutineScope): DetailsUserItemEventUI {
            // Eager sharing starts scroll tracking at once and keeps it running until scope is
            // cancelled; distinctUntilChanged passes on only changes of the value.
            val isOnTop = view.recyclerView.isOnTops()
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .shareIn(
                    scope,
                    SharingStarted.Eagerly
                )

            // The listener is registered only when this flow is collected; it sends primary clicks
            // and ignores secondary ones.
            val primaryCallback = callbackFlow {
                view.setPrimaryCallback(object : ListItemView.ClickListener {
                    override fun onPrimaryClick(params: AppConfig.AddFavoriteParam) {
                        sendSafely(params)
                    }

                    override fun onSecondaryClick(params: AppConfig.RemoveFavoriteParam) {

                    }
                })

                // The setter overwrites, so only the latest collector receives clicks, and closing
                // any collector clears the listener for all.
                awaitClose { view.setPrimaryCallback(null) }
            }

            val secondaryCallback = callbackFlow {
                view.setSecondaryCallback(object : ListItemView.ClickListener {
                    override fun onPrimaryClick(params: AppConfig.AddFavoriteParam) {

                    }

                    override fun onSecondaryClick(params: AppConfig.RemoveFavoriteParam) {
                        sendSafely(params)
                    }
                })

                awaitClose { view.setSecondaryCallback(null) }
            }

            // Primary and secondary streams merge clicks from adapter rows with clicks from the
            // separate action row.
            return DetailsUserItemEventUI(
                isOnTop,
                view.adapter.resultEvents(),
                merge(view.adapter.primaryEvents(), primaryCallback),
                merge(view.adapter.secondaryEvents(), secondaryCallback)
            )
        }
    }

    class UserItemsViewImpl(view: View, val toolbar: TitledToolbar) : UserItemsView {

        override val recyclerView: RecyclerView = view.findViewById(ViewIds.detailsRecyclerView)

        /**
         * Kept as a field so the scroll listener can ask for the first visible position.
         */
        val layoutManager: WrapperLinearLayoutManager = createLinearLayoutManager(view.context)

        override val adapter = DetailsUserAdapter()
        /**
         * Installed once on the holder, so listeners can be swapped later without touching the
         * holder again.
         */
        private val forwardingCallback = ForwardingCallback()
        var primaryCallback: ListItemView.ClickListener? = null
            private set
        var secondaryCallback: ListItemView.ClickListener? = null
            private set

        override var items: List<Any>? = null

        /**
         * First forced by the init block, which hides the row before any items arrive.
         */
        private val holderLazy: Lazy<ListItemView.ViewHolder> = lazy {
            ListItemView.ViewHolder(view.findViewById<View>(ViewIds.actionItem)).also { viewHolder ->
                viewHolder.setListener(forwardingCallback)
                viewHolder.rootView.elevation = view.resources.getDimension(DimenResIds.itemElevation)
            }
        }

        override fun submitItems(items: List<Any>) {
            UserItemsBinder.renderItems(this, items)
        }

        override fun setPrimaryCallback(listener: ListItemView.ClickListener?) {
            primaryCallback = listener
        }

        override fun setSecondaryCallback(listener: ListItemView.ClickListener?) {
            secondaryCallback = listener
        }

        override fun createBinding(scope: CoroutineScope): DetailsUserItemEventUI {
            return UserItemsBinder.createBinding(this, scope)
        }

        override val holder: ListItemView.ViewHolder by holderLazy

        init {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)

            // Posted so the toolbar starts at full progress once the current handler work is done.
            postToHandler { toolbar.updateProgress(1f) }

            // Removes earlier scroll listeners so only the one below updates the toolbar.
            recyclerView.clearOnScrollListeners()

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val itemViewHolder = recyclerView.findViewHolderForAdapterPosition(0)
                    val itemHolder = itemViewHolder as? UserHeaderViewHolder

                    // When position 0 is not laid out or is not a header, the toolbar progress
                    // drops to 0.
                    if (null == itemHolder) {
                        toolbar.updateProgress(0f)
                        return
                    }

                    // Example: topPosition 100, bottomPosition 300, contentView y -200 gives -100
                    // and 100 for the two checks, so progress is 1 - (200 - 100) / (300 - 100) =
                    // 0.5.
                    val progress = if (firstItemPosition >= 1) {
                        0f
                    } else {
                        // Progress across the header span between its top and bottom views
                        val topPosition = itemHolder.topView().y
                        val bottomPosition = itemHolder.bottomView().y + itemHolder.bottomView().height
                        when {
                            0f <= itemHolder.contentView().y + topPosition -> 1f
                            0f >= itemHolder.contentView().y + bottomPosition -> 0f
                            else -> 1f - ((-itemHolder.contentView().y - topPosition) / (bottomPosition - topPosition))
                        }
                    }

                    toolbar.updateProgress(progress)
                }
            })

            // The action row stays hidden until renderItems finds an action item.
            holder.rootView.visibility = View.GONE
        }

        /**
         * Being inner, it reads the current listener fields at click time, so a click with no
         * listener set is dropped.
         */
        private inner class ForwardingCallback : ListItemView.ClickListener {
            override fun onPrimaryClick(params: AppConfig.AddFavoriteParam) {
                primaryCallback?.onPrimaryClick(params)
            }

            override fun onSecondaryClick(params: AppConfig.RemoveFavoriteParam) {
                secondaryCallback?.onSecondaryClick(params)
            }
        }
    }
}
