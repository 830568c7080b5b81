/*
 * Parcelable screen data for a relation row: padded count text, label, and up to three user
 * images.
 */
package app.relation

import android.os.Parcelable
import image.ImageUrl
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailsUserItemRelationDataUI(
    val numberText: String?,
    val relationText: String?,
    val imageUrl1: ImageUrl?,
    val imageUrl2: ImageUrl?,
    val imageUrl3: ImageUrl?
) : Parcelable
