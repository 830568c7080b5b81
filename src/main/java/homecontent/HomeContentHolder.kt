/*
 * Binds community home content to a list-state card and animates its parent's layout when the
 * content changes. The view holder resolves the parent by id, builds the card from its own view,
 * and delegates to the helper object. The content property caches the last non-null data bound.
 */
package homecontent

import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.braredor.kmm.feature.community.home.content.CommunityHomeContentData
import com.braredor.ui.card.carddynamic.ListStateView
import community.CommunityViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.merge

interface HomeContentHolder {

    val parent: ViewGroup
    val cardView: ListStateView
    var content: CommunityHomeContentData?

    fun bindContent(data: CommunityHomeContentData?)
    fun observeContent(scope: CoroutineScope): ContentFlows

    object HomeContentHelper {

        /**
         * Null data is ignored and leaves the previous content on screen.
         */
        fun applyContent(holder: HomeContentHolder, data: CommunityHomeContentData?) {
            data?.let {
                if (data.isContentChanged(holder.content)) {
                    // This must start before bindUI so that the layout changes bindUI causes are
                    // captured and animated. The children of the refresh layout and the recycler
                    // view are excluded, so their own updates are not animated.
                    TransitionManager.beginDelayedTransition(
                        holder.parent,
                        AutoTransition().apply {
                            excludeChildren(holder.cardView.refreshLayout, true)
                            excludeChildren(holder.cardView.recyclerView, true)
                        }
                    )
                }
                // The card is rebound on every non-null call, even when the content is unchanged.
                holder.cardView.bindUI(data.listDataUI.listDataUI)

                holder.content = data
            }
        }

        fun observeContentFlow(
            holder: HomeContentHolder,
            scope: CoroutineScope
        ): ContentFlows =
            ContentFlows(
                merge(
                    // content events
                    *listOfNotNull(holder.cardView.createEventUI(scope).refreshEventUI).toTypedArray(),
                )
            )
    }

    class HomeContentViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view),
        HomeContentHolder {
        override val parent: ViewGroup = view.findViewById(CommunityViewIds.contentParent)
        override val cardView: ListStateView = ListStateView.ListStateViewImpl(view)

        override var content: CommunityHomeContentData? = null
        override fun bindContent(data: CommunityHomeContentData?) {
            HomeContentHelper.applyContent(
                holder = this,
                data = data
            )
        }

        override fun observeContent(scope: CoroutineScope): ContentFlows {
            return HomeContentHelper.observeContentFlow(
                this,
                scope
            )
        }
    }
}
