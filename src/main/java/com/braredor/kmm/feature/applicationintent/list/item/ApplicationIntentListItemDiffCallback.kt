/*
 * Tells a RecyclerView diff which old and new rows are the same entry and whether that entry's
 * shown content changed. Identity is decided first by runtime type, then by an id or a section
 * key, while content equality falls back to equals.
 */
package com.braredor.kmm.feature.applicationintent.list.item

import androidx.recyclerview.widget.DiffUtil
import app.intent.divider.ApplicationIntentDividerFullDataUI
import road.ApplicationIntentRoadItem
import ui.cover.ApplicationIntentPlaceItem
import app.intent.error.ApplicationIntentListItemError
import app.intent.header.ApplicationIntentListItemHeader
import expand.ApplicationIntentExpandItem
import app.intent.expand.ExpandTextListItem
import applicationintent2.ApplicationIntentListItemMoreText

class ApplicationIntentListItemDiffCallback : DiffUtil.ItemCallback<ApplicationIntentItem>() {
    override fun areItemsTheSame(
        oldItem: ApplicationIntentItem,
        newItem: ApplicationIntentItem
    ): Boolean {
        // Both items must be of the same type. Dividers, roads and places match by their own id,
        // so when one is reordered its row moves instead of being rebound.
        return if (oldItem is ApplicationIntentDividerFullDataUI && newItem is ApplicationIntentDividerFullDataUI) {
            oldItem.dividerId == newItem.dividerId
        } else if (oldItem is ApplicationIntentRoadItem && newItem is ApplicationIntentRoadItem) {
            oldItem.roadId == newItem.roadId
        } else if (oldItem is ApplicationIntentPlaceItem && newItem is ApplicationIntentPlaceItem) {
            oldItem.place.id == newItem.place.id
        } else if (oldItem is ApplicationIntentListItemError && newItem is ApplicationIntentListItemError) {
            // Error, header, expand, expand-text and more-text rows match by section only, so a
            // section is expected to hold at most one row of each of these types.
            oldItem.section == newItem.section
        } else if (oldItem is ApplicationIntentListItemHeader && newItem is ApplicationIntentListItemHeader) {
            oldItem.section == newItem.section
        } else if (oldItem is ApplicationIntentExpandItem && newItem is ApplicationIntentExpandItem) {
            oldItem.section == newItem.section
        } else if (oldItem is ExpandTextListItem && newItem is ExpandTextListItem) {
            oldItem.section == newItem.section
        } else if (oldItem is ApplicationIntentListItemMoreText && newItem is ApplicationIntentListItemMoreText) {
            oldItem.section == newItem.section
        } else {
            // Items of different types are never the same, so DiffUtil treats a row whose type
            // changes as a removal plus an insertion.
            false
        }
    }

    override fun areContentsTheSame(
        oldItem: ApplicationIntentItem,
        newItem: ApplicationIntentItem
    ): Boolean {
        // DiffUtil asks this only for pairs that areItemsTheSame accepted, and a false result
        // makes that row be rebound.
        return oldItem == newItem
    }
}
