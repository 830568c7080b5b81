package com.braredor.ui.community.referral

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.displayName
import com.braredor.R
import com.braredor.domain.model.CommunityItem
import com.braredor.domain.model.card.CardItem
import com.braredor.ui.search.item.referral.CommunityItemHolder

/**
 * The referral list's cards: a user per card (tap: the user; its details link: the user's
 * details), with accept / decline on the cards that take them, then a "show more" card while
 * pages follow.
 */
class ReferralAdapter(
    val items: ArrayList<Any>,
    private val showMoreText: String,
    private val type: UserListType,
    private val listener: ReferralItemListener,
) : RecyclerView.Adapter<ReferralAdapter.CardHolder>() {

    interface ReferralItemListener {
        fun onPrimaryActionClick(user: CommunityItem)
        fun onSecondaryActionClick(user: CommunityItem)
        fun onUserClick(user: CommunityItem)
        fun onUserDetailsClick(user: CommunityItem)
        fun onEmptyClick()
        fun onLoadMore()
        fun onShowMoreClick()
    }

    class CardHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row) {
        fun line(index: Int) = row.getChildAt(index) as TextView
    }

    fun update(newItems: List<Any>, diff: DiffUtil.DiffResult?) {
        items.clear()
        items.addAll(newItems)
        if (diff != null) diff.dispatchUpdatesTo(this) else notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(LinearLayout(parent.context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        repeat(3) { addView(TextView(context).apply { setPadding(padding / 2, 0, 0, 0) }) }
    })

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val item = items[position]
        val user = (item as? CardItem)?.entry?.user
        val actions = item is CommunityItemHolder
        holder.line(1).visibility = if (user != null) View.VISIBLE else View.GONE
        holder.line(2).visibility = if (actions) View.VISIBLE else View.GONE
        holder.line(3).visibility = if (actions) View.VISIBLE else View.GONE
        if (user != null) {
            holder.line(0).text = displayName(user)
            holder.line(0).setOnClickListener { listener.onUserClick(user) }
            holder.line(1).setText(R.string.community_referral_details)
            holder.line(1).setOnClickListener { listener.onUserDetailsClick(user) }
            holder.line(2).setText(R.string.community_referral_accept)
            holder.line(2).setOnClickListener { listener.onPrimaryActionClick(user) }
            holder.line(3).setText(R.string.community_referral_decline)
            holder.line(3).setOnClickListener { listener.onSecondaryActionClick(user) }
        } else {
            holder.line(0).text = showMoreText
            holder.line(0).setOnClickListener { listener.onShowMoreClick() }
            if (position == items.size - 1) listener.onLoadMore()
        }
    }
}
