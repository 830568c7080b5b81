package placeholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.client.factory.ClientCallback
import app.community.ui.CommunityItemView
import app.model.User
import com.braredor.ui.util.inflate2
import model.InfoRequest

/** The row of one user card in the community search results. */
class PlaceholderViewHolder(view: View) : CommunityItemView.CommunityViewHolder(view), ClientCallback {

    /** What the search screen does with a card: open the user, pick the user, or search again. */
    interface Listener : CommunityItemView.OnUserClickListener {
        fun onRetry()

        fun onUserClicked(user: User)

        fun onUserSelected(user: User)

        /** A tap on a card opens that user. */
        override fun onUserClick(user: InfoRequest) = onUserClicked(user)
    }

    companion object {
        fun create(parent: ViewGroup): PlaceholderViewHolder =
            PlaceholderViewHolder(parent.inflate2(LayoutIds.ITEM_COMMUNITY_USER))
    }

    fun bindPlaceholder(placeholder: Placeholder?, context: Context) = onResult(placeholder, context)

    fun setListeners(userListener: CommunityItemView.OnUserClickListener, listener: Listener) {
        setOnUserClickListener(userListener)
    }
}
