/*
 * Holds the parcelable display data for one community list entry: user id, avatar URL, texts and
 * an optional user-details dialog tag.
 */
package app.community

import android.os.Parcelable
import app.dialog7.DialogAction
import image.ImageUrl
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityListItemUserCommonDataUI(
    val userId: Int,
    val imageUrl: ImageUrl,
    val titleText: String,
    val subtitleText: String,
    val road: DialogAction.UserDetailsDialogTag?,
) : Parcelable
