package com.braredor.ui.community.relation

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.account.displayName
import com.braredor.core.model.CommunityModel
import com.braredor.ui.social.item.bluecouple.BlueUserCouple
import com.braredor.ui.social.item.blueuser.BlueUser
import com.braredor.ui.social.item.nobluecouple.NoBlueUserCouple

/** The relation list's rows: a user per row (tap: the user), then a "more" row while pages follow. */
class RelationAdapter(
    val items: ArrayList<Any>,
    private val moreText: String,
    private val listener: RelationListener,
) : RecyclerView.Adapter<RelationAdapter.RowHolder>() {

    interface RelationListener {
        fun onMoreClicked()
        fun onUserClicked(user: CommunityModel)
        fun onLoadMore()
    }

    class RowHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun update(newItems: List<Any>, diff: DiffUtil.DiffResult?) {
        items.clear()
        items.addAll(newItems)
        if (diff != null) diff.dispatchUpdatesTo(this) else notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context).apply {
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val user = when (val item = items[position]) {
            is BlueUser -> item.userItem?.user
            is BlueUserCouple -> item.userItem?.user
            is NoBlueUserCouple -> item.userItem?.user
            else -> null
        }
        if (user != null) {
            holder.textView.text = displayName(user)
            holder.textView.setOnClickListener { listener.onUserClicked(user) }
        } else {
            holder.textView.text = moreText
            holder.textView.setOnClickListener { listener.onMoreClicked() }
        }
        // The last row reached asks for the next page.
        if (position == items.size - 1 && user == null) listener.onLoadMore()
    }
}
