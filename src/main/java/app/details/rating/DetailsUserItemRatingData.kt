/*
 * Holds the rating texts, two Display states and an optional ReviewList action for one details
 * item, and travels through Android Parcels. writeToParcel and RatingItemCreator must keep the
 * same order: two strings, two Display names, then a 0/1 flag with the ReviewList only after a 1.
 * equals and hashCode both cover all five fields.
 */
package app.details.rating

import android.os.Parcel
import android.os.Parcelable
import com.braredor.kmm.feature.details.application.item.ApplicationDetailsItem
import com.braredor.kmm.feature.details.sybebex.item.SybebexDetailsItem
import com.braredor.kmm.feature.details.user.item.UserDetailsItem
import com.braredor.kmm.ui.Display
import app.dialog7.DialogAction.ReviewList

class DetailsUserItemRatingData(val ratingText: String?, val historyCountText: String?, val historyCountDisplay: Display, val historyShowDisplay: Display, val road: ReviewList?) : UserDetailsItem,
ApplicationDetailsItem, SybebexDetailsItem,
Parcelable {
	/**
	 * A fixed key, identical for every instance and independent of the fields.
	 */
	override val subtitle = "user_details_item_rating"

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(ratingText)
		out.writeString(historyCountText)
		// Display values are stored by enum name and rebuilt with valueOf, so renaming a constant
		// breaks reading parcels written under the old name.
		out.writeString(historyCountDisplay.name)
		out.writeString(historyShowDisplay.name)
		val road = road
		// Flag 0 marks an absent road; flag 1 is followed by the ReviewList's own data, which the
		// creator reads back through ReviewList.CREATOR.
		if (road == null) {
			out.writeInt(0)
		} else {
			out.writeInt(1)
			road.writeToParcel(out, flags)
		}
	}

	class RatingItemCreator : Parcelable.Creator<DetailsUserItemRatingData> {
		/**
		 * Reads fields in exactly the order writeToParcel writes them; the !! on each Display name
		 * throws if the parcel holds null at that position.
		 */
		override fun createFromParcel(`in`: Parcel): DetailsUserItemRatingData {
			return DetailsUserItemRatingData(
				`in`.readString(),
				`in`.readString(),
				Display.valueOf(`in`.readString()!!),
				Display.valueOf(`in`.readString()!!),
				if (`in`.readInt() == 0) null else ReviewList.CREATOR.createFromParcel(
					`in`
				)
			)
		}

		override fun newArray(size: Int): Array<DetailsUserItemRatingData?> {
			return arrayOfNulls(size)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DetailsUserItemRatingData) return false
		if (ratingText != other.ratingText) return false
		if (historyCountText != other.historyCountText) return false
		if (historyCountDisplay != other.historyCountDisplay) return false
		if (historyShowDisplay != other.historyShowDisplay) return false
		if (road != other.road) return false
		return true
	}

	override fun hashCode(): Int {
		// Folds the fields with the usual 31 multiplier, counting null strings and a null road as
		// 0, so equal objects give equal hashes.
		var result = ratingText?.hashCode() ?: 0
		result = 31 * result + (historyCountText?.hashCode() ?: 0)
		result = 31 * result + historyCountDisplay.hashCode()
		result = 31 * result + historyShowDisplay.hashCode()
		result = 31 * result + (road?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "DetailsUserItemRatingDataUI(ratingText=$ratingText, historyCountText=$historyCountText, historyCountDisplay=$historyCountDisplay, historyShowDisplay=$historyShowDisplay, road=$road)"
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DetailsUserItemRatingData> = RatingItemCreator()
	}
}
