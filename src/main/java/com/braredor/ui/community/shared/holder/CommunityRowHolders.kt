package com.braredor.ui.community.shared.holder

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.R
import com.braredor.kmm.feature.community.list.item.CommunityListItem
import com.braredor.manager.config.RemoteConfig
import com.braredor.model.api.DRStatus
import com.braredor.ui.community.list.CommunityListAdapter

/** A vertical row of texts, the plain form the legacy community rows take. */
private fun rowLayout(parent: ViewGroup, lines: Int) = LinearLayout(parent.context).apply {
    orientation = LinearLayout.VERTICAL
    val padding = (16 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, padding)
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    repeat(lines) { addView(TextView(context)) }
}

private fun ViewGroup.line(index: Int) = getChildAt(index) as TextView

private fun statusText(row: ViewGroup, status: DRStatus?) = row.context.getString(
    when (status) {
        DRStatus.LOADING -> R.string.community_list_social_loading
        DRStatus.SUCCESS -> R.string.community_list_social_connected
        else -> R.string.community_list_social_connect
    }
)

/** The social networks row: Google contacts (tap: the address-book scan) and Facebook (tap: referral invite). */
class SocialViewHolder(private val row: LinearLayout, private val listener: CommunityListAdapter.CommunityListListener) :
    RecyclerView.ViewHolder(row) {

    init {
        row.line(0).setOnClickListener { listener.openReferralInvite() }
        row.line(1).setOnClickListener { listener.openReferralShare() }
    }

    fun container(): ViewGroup = row

    fun bind(item: CommunityListItem.Social, remoteConfig: RemoteConfig) {
        bindGdcStatus(item, remoteConfig)
        bindFacebookStatus(item)
    }

    fun bindGdcStatus(item: CommunityListItem.Social, remoteConfig: RemoteConfig) {
        row.line(0).text = row.context.getString(R.string.community_list_social_google, statusText(row, item.gdcStatus))
    }

    fun bindFacebookStatus(item: CommunityListItem.Social) {
        row.line(1).text = row.context.getString(R.string.community_list_social_facebook, statusText(row, item.facebookStatus))
    }

    /** A connection came back: the list is published again with the new status. */
    fun onConnectResult(activity: Activity) = listener.refreshItems()

    /** The contacts were imported: the list is published again with the new users. */
    fun onImportResult(activity: Activity) = listener.refreshItems()

    companion object {
        fun create(parent: ViewGroup, listener: CommunityListAdapter.CommunityListListener) =
            SocialViewHolder(rowLayout(parent, 2), listener)
    }
}

/** The building of the community: how many users are suggested and invited; it fades in once. */
class BuildingViewHolder(private val row: LinearLayout, private val listener: CommunityListAdapter.CommunityListListener) :
    RecyclerView.ViewHolder(row) {
    private var animate = false

    fun bind(item: CommunityListItem.Building) {
        row.line(0).text = row.context.getString(R.string.community_list_suggested, item.suggestedCount ?: 0)
        row.line(1).text = row.context.getString(R.string.community_list_invited, item.invitedCount ?: 0)
        animate = item.animate
    }

    fun startAnimation(owner: Any) {
        if (!animate) return
        animate = false
        row.alpha = 0f
        row.animate().alpha(1f).withEndAction { listener.onBuildingAnimated() }.start()
    }

    companion object {
        fun create(parent: ViewGroup, listener: CommunityListAdapter.CommunityListListener) =
            BuildingViewHolder(rowLayout(parent, 2), listener)
    }
}

/** The referral rewards row (tap: the rewards) and the team row (the caretakers). */
class TextRowHolder(private val row: LinearLayout) : RecyclerView.ViewHolder(row) {

    fun bind(item: Any, listener: CommunityListAdapter.CommunityListListener) {
        val context = row.context
        when (item) {
            is CommunityListItem.Referral -> {
                row.line(0).text = context.getString(R.string.community_list_rewards, item.rewards)
                row.setOnClickListener { listener.openReferralRewards() }
            }
            is CommunityListItem.Team -> {
                row.line(0).text = context.getString(R.string.community_list_team, item.count ?: 0)
                row.setOnClickListener(null)
            }
            else -> row.line(0).text = item.toString()
        }
    }

    companion object {
        fun create(parent: ViewGroup) = TextRowHolder(rowLayout(parent, 1))
    }
}
