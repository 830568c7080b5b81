package com.braredor.ui.community.friend

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.displayName
import com.braredor.R
import com.braredor.data.model.CommunityModel
import com.braredor.ui.list.user.card.UserCardItem
import com.braredor.ui.list.user.row.UserRowItem
import com.braredor.ui.list.user.tile.UserTileItem

/**
 * The friend list's rows: a user per row (tap: the user; its action: the user's community
 * actions), then a "show more" row while pages follow; the Default list starts with an info row.
 */
class CommunityFriendAdapter(
    val items: MutableList<Any>,
    private val showMoreText: String,
    private val type: UserListType,
    private val listener: Listener,
) : RecyclerView.Adapter<CommunityFriendAdapter.RowHolder>() {

    interface Listener {
        fun onUserClicked(user: CommunityModel)
        fun onUserActionClicked(user: CommunityModel)
        fun onEndReached()
        fun onInfoClicked()
        fun onShowMore()
    }

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val title: TextView get() = row.getChildAt(0) as TextView
        val action: TextView get() = row.getChildAt(1) as TextView
    }

    fun update(newItems: List<Any>, diff: DiffUtil.DiffResult?) {
        items.clear()
        if (type == UserListType.Default && newItems.isNotEmpty()) items.add(INFO_ROW)
        items.addAll(newItems)
        if (diff != null && type != UserListType.Default) diff.dispatchUpdatesTo(this) else notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(LinearLayout(parent.context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context))
    })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        val user = ((item as? UserRowItem)?.content ?: (item as? UserCardItem)?.content ?: (item as? UserTileItem)?.content)?.user
        holder.action.visibility = if (user != null) android.view.View.VISIBLE else android.view.View.GONE
        when {
            user != null -> {
                holder.title.text = displayName(user)
                holder.title.setOnClickListener { listener.onUserClicked(user) }
                holder.action.setText(R.string.community_friend_actions)
                holder.action.setOnClickListener { listener.onUserActionClicked(user) }
            }
            item == INFO_ROW -> {
                holder.title.setText(R.string.community_friend_info)
                holder.title.setOnClickListener { listener.onInfoClicked() }
            }
            else -> {
                holder.title.text = showMoreText
                holder.title.setOnClickListener { listener.onShowMore() }
            }
        }
        if (position == items.size - 1 && user == null && item != INFO_ROW) listener.onEndReached()
    }

    companion object {
        const val INFO_ROW = "info"
    }
}
