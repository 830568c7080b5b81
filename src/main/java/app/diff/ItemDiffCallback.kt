/*
 * Decides for a RecyclerView DiffUtil whether two entries of a mixed-type list stand for the same
 * row, and whether that row's content changed. Identity is mostly decided by class alone: any two
 * instances of the same listed class count as the same item. PrireTraItemData also needs a
 * matching childId, and both divider types need a matching dividerId. Contents are then compared
 * with equals; DiffUtil only asks about contents once areItemsTheSame has returned true.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import app.details.friends.CommonFriendsItem
import app.details.item.DetailsUserItemAbuseData
import app.details.picture.PictureItem
import app.details.rating.DetailsUserItemRatingData
import app.details.relations.GodparentsDataItem
import app.details.since.DetailsUserItemSinceDataUI
import app.details2.UserDetailsDescriptionItem
import app.details3.ApplicationDetailsAction
import app.sybebex.details.SybebexDaysData
import app.sybebex.details2.DetailsBelviNexDescription
import app.user.action.UserDetailsActionItem
import sybebex.details.action.DetailsBelviNexActionDataUI
import details.DetailsCommonItemDividerFullDataUI
import details.divider.DividerMarginItem
import details.items.ProfileItemData
import details.application.description.DetailsApplicationItemDescriptionDataUI
import feature.details.useritem.DetailsUserItemFacebookDataUI
import rh.UserDetailsItemTrust
import ui.visibility.flag.Location
import priretra.PrireTraItemData

class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Two different classes, or a class not listed here, give false, so DiffUtil treats the
        // pair as a removal plus an insertion. Two DividerMarginItem with dividerId 1 and 2 are
        // different items, while two PictureItem match whatever they hold. Any two Int values,
        // such as 3 and 7, also match.
        return (((oldItem is ApplicationDetailsAction && newItem is ApplicationDetailsAction)
                || (oldItem is DetailsApplicationItemDescriptionDataUI && newItem is DetailsApplicationItemDescriptionDataUI)
                || (oldItem is DetailsBelviNexActionDataUI && newItem is DetailsBelviNexActionDataUI)
                || (oldItem is Location && newItem is Location))

                || (oldItem is PrireTraItemData && newItem is PrireTraItemData && oldItem.childId == newItem.childId))

                || ((oldItem is SybebexDaysData && newItem is SybebexDaysData)
                || (oldItem is DetailsBelviNexDescription && newItem is DetailsBelviNexDescription)
                || (oldItem is DetailsUserItemAbuseData && newItem is DetailsUserItemAbuseData)
                || (oldItem is UserDetailsActionItem && newItem is UserDetailsActionItem)
                || (oldItem is UserDetailsDescriptionItem && newItem is UserDetailsDescriptionItem)
                || (oldItem is DetailsUserItemFacebookDataUI && newItem is DetailsUserItemFacebookDataUI)
                || (oldItem is PictureItem && newItem is PictureItem)
                || (oldItem is ProfileItemData && newItem is ProfileItemData)
                || (oldItem is DetailsUserItemRatingData && newItem is DetailsUserItemRatingData)
                || (oldItem is CommonFriendsItem && newItem is CommonFriendsItem)
                || (oldItem is GodparentsDataItem && newItem is GodparentsDataItem)
                || (oldItem is UserDetailsItemTrust && newItem is UserDetailsItemTrust)
                || (oldItem is DetailsUserItemSinceDataUI && newItem is DetailsUserItemSinceDataUI)
                )

                || (oldItem is DividerMarginItem && newItem is DividerMarginItem && oldItem.dividerId == newItem.dividerId)
                || (oldItem is DetailsCommonItemDividerFullDataUI && newItem is DetailsCommonItemDividerFullDataUI && oldItem.dividerId == newItem.dividerId)
                || (oldItem is Int && newItem is Int)
    }

    /**
     * Relies on each type's own equals, so a type that keeps identity equality counts as changed
     * whenever a new instance arrives.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem == newItem
    }
}
