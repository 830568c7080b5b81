/*
 * Drives a horizontal photo strip whose list is the user's pictures followed by one trailing cell.
 * That cell is a LoadCell while an upload is loading and a TextCell otherwise. Two paths rebuild
 * the list: a combined flow of user pictures and picture status, and an upload LiveData observer.
 * The observer first stores the latest upload status in the shared mutable state and rebuilds from
 * state.lastResourceP. Both paths diff the new list against the adapter's current items before
 * submitting it. Result events from the view model are forwarded to the view's handleEvent.
 */
package com.braredor.ui.profile.field

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.cell.LoadCell
import app.ui.cell.TextCell
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserPictureManager
import com.braredor.kmm.ui.UIStatus
import com.braredor.ui.PictureViewModel
import com.braredor.ui.widget.WrapperLinearLayoutManager
import app.errors.RepositoryError as ConfigParams
import decoration.EdgeSpacingDecoration
import app.fetch.DataResource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.navigation2.UriNavigator
import resources.ViewIds

interface UploadPhotosView{
    data class Data(
        var lastResourceP: DataResource? = null,
        var upload: DataResource.Status = DataResource.Status.SUCCESS
    )

    val recyclerView: RecyclerView
    val adapter: ProfileFieldAdapter
    val state: Data
    fun handleEvent(params: ConfigParams)

    object UploadFieldHelper{
        fun updateList(view: UploadPhotosView, items: List<Any>, status: UIStatus?) {
            refreshItemsFromList(view, items, status)
        }

        // Does nothing while lastResourceP is null, and when its data is null the list holds only
        // the trailing cell.
        private fun refreshItems(view: UploadPhotosView) {
            val oldItems = view.adapter.items
            val resource = view.state.lastResourceP ?: return
            val state = resource.data as List<Any>?
            val newItems = mutableListOf<Any>().apply {
                state?.let { addAll(it) }
                when(view.state.upload){
                    DataResource.Status.LOADING -> add(LoadCell())
                    else -> add(TextCell())
                }
            }
            val diffUtil = ProfileFieldDiffCallback(oldItems, newItems)
            // The diff runs on the calling thread, and its cost grows with the old and new list
            // sizes.
            val diffResult = DiffUtil.calculateDiff(diffUtil)
            view.adapter.submitList(newItems, diffResult)
        }

        private fun refreshItemsFromList(view: UploadPhotosView, state: List<Any>, status: UIStatus?) {
            val oldItems = view.adapter.items
            val newItems = mutableListOf<Any>().apply {
                addAll(state)
                // Any status other than LOADING, null included, ends the list with a TextCell.
                if(status == UIStatus.LOADING) {
                    add(LoadCell())
                } else {
                    add(TextCell())
                }
            }
            val diffUtil = ProfileFieldDiffCallback(oldItems, newItems)
            val diffResult = DiffUtil.calculateDiff(diffUtil)
            view.adapter.submitList(newItems, diffResult)
        }

        fun bindView(
            view: UploadPhotosView,
            owner: LifecycleOwner,
            uploadFVM: PictureViewModel,
            userPictureManager: UserPictureManager
        ) {
            uploadFVM.routes.add(UriNavigator.Outcome.DismissedOutcome)

            view.recyclerView.apply {
                val manager = WrapperLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // The spacing is 16dp in pixels, truncated by toInt, so density 2.625 gives 42.
                val spacing = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics
                ).toInt()
                addItemDecoration(EdgeSpacingDecoration(spacing))
                layoutManager = manager
                adapter = view.adapter
                // The strip's own size stays fixed when items change, so only the contents are
                // laid out again.
                setHasFixedSize(true)
            }
            // Emits only after both flows have emitted once, then on every new value from either.
            // A null picture list counts as empty, and collection stops when the owner's lifecycle
            // scope is cancelled.
            userPictureManager.pictureFlow
                .combine(uploadFVM.picturesFlow){u, s -> updateList(view, u.orEmpty(), s)}
                .launchIn(owner.lifecycleScope)

            // LiveData delivers only while the owner is at least started, and the value is cast to
            // DataResource or null.
            uploadFVM.uploadLive.observe(owner) { onUploadChanged(view, it as DataResource?) }
            uploadFVM.resultLive.observe(owner) { event -> onEventReceived(view, event as ConfigParams?) }
        }

        private fun onUploadChanged(view: UploadPhotosView, resource: DataResource?) {
            val parameters = resource?.parameter
            when {
                parameters == UriNavigator.Outcome.DismissedOutcome -> {
                    // A non-null parameter implies a non-null resource, so the assertion holds,
                    // and the status here is stored even when it is LOADING.
                    view.state.upload = resource!!.status
                    refreshItems(view)
                }
                // Other navigator outcomes are ignored.
                parameters == UriNavigator.Outcome.DeniedOutcome -> return
                parameters == UriNavigator.Outcome.GrantedOutcome -> return
                parameters == UriNavigator.Outcome.SkippedOutcome -> return
                parameters == UriNavigator.Outcome.ShownOutcome -> return
                else -> {
                    resource?.status?.let {
                        // Outside the dismissed path a LOADING status is dropped, so the stored
                        // status and trailing cell stay as they were.
                        if(it == DataResource.Status.LOADING){
                            return
                        }

                        // A null resource or null status leaves the state and list unchanged.
                        view.state.upload = it
                        refreshItems(view)
                    }
                }
            }
        }

        private fun onEventReceived(view: UploadPhotosView, event: ConfigParams?) {
            // Null events are ignored, and each non-null one goes straight to the implementing
            // view.
            event?.let{
                view.handleEvent(it)
            }
        }
    }

    abstract class BaseUploadPhotosView(
        view: View,
        requestConfig: RemoteUrls,
        listener: ProfileFieldAdapter.PictureAdapterListener
    ): UploadPhotosView {
        override val recyclerView: RecyclerView by lazy {
            view.findViewById(ViewIds.photosRecyclerView)
        }

        override val adapter: ProfileFieldAdapter by lazy {
            // Starts empty, so the first diff compares against no items.
            ProfileFieldAdapter(arrayListOf(), requestConfig, listener)
        }

        override val state: Data by lazy {
            // upload defaults to SUCCESS, so until a status arrives the list ends with a TextCell.
            Data()
        }

        fun bind(
            owner: LifecycleOwner,
            uploadFVM: PictureViewModel,
            userPictureManager: UserPictureManager
        ) {
            // Each call adds another decoration, flow collection and pair of observers, so it is
            // meant to run once per view.
            UploadFieldHelper.bindView(this, owner, uploadFVM, userPictureManager)
        }

        /** The edit profile screen's name of [bind]. */
        fun setup(owner: LifecycleOwner, uploadFVM: PictureViewModel, userPictureManager: UserPictureManager) =
            bind(owner, uploadFVM, userPictureManager)
    }
}
