/*
 * Holds the finished slider model: layout visibility, starting slot, and for each of the three
 * slots its plan, its title and subtitle texts and their visibility, plus the center point
 * visibility. The model is Parcelable. writeToParcel writes the fields in constructor order, and
 * SliderDataCreator, exposed as CREATOR, reads them back in that same order. equals, hashCode and
 * toString cover all eighteen fields.
 */
package app.subscription2

import android.os.Parcel
import android.os.Parcelable
import app.model.Plan
import com.braredor.kmm.ui.Display

class SubscriptionPostPagePlanPanelSliderDataUI(
    val layoutDisplay: Display,
    val sliderInitPosition: SliderPosition,
    val planLeft: Plan?,
    val planLeftTitleDisplay: Display,
    val planLeftTitleText: String,
    val planLeftSubtitleDisplay: Display,
    val planLeftSubtitleText: String,
    val planCenter: Plan?,
    val planCenterTitleDisplay: Display,
    val planCenterTitleText: String,
    val planCenterSubtitleDisplay: Display,
    val planCenterSubtitleText: String,
    val planRight: Plan?,
    val planRightTitleDisplay: Display,
    val planRightTitleText: String,
    val planRightSubtitleDisplay: Display,
    val planRightSubtitleText: String,
    val centerPointDisplay: Display): Parcelable
{
    // The slots in display order; the parcel stores the constant names.
    enum class SliderPosition {
        LEFT, CENTER, RIGHT
    }

    // Reads values in exactly the order writeToParcel writes them, so changing only one side
    // misaligns every later read. Enums are rebuilt with valueOf on the stored name, so a renamed
    // constant throws on data written before the rename, and each !! throws if a string is null.
    // Each plan is preceded by an int flag: 0 means null, and any other value means the plan's own
    // data follows for Plan.CREATOR.
    class SliderDataCreator : Parcelable.Creator<SubscriptionPostPagePlanPanelSliderDataUI> {
        override fun createFromParcel(parcel: Parcel): SubscriptionPostPagePlanPanelSliderDataUI {
            return SubscriptionPostPagePlanPanelSliderDataUI(
                Display.valueOf(parcel.readString()!!),
                SliderPosition.valueOf(parcel.readString()!!),
                (if (parcel.readInt()==0) null else Plan.CREATOR.createFromParcel(parcel)),
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                (if (parcel.readInt()==0) null else Plan.CREATOR.createFromParcel(parcel)),
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                (if (parcel.readInt()==0) null else Plan.CREATOR.createFromParcel(parcel)),
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                Display.valueOf(parcel.readString()!!))
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<SubscriptionPostPagePlanPanelSliderDataUI?> {
            return arrayOfNulls(size)
        }
    }

    // Zero means no special contents, such as file descriptors, are flagged.
    override fun describeContents(): Int {
        return 0
    }

    // Compares field by field; plans are compared with Plan's own equals, and a null plan equals
    // only null.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionPostPagePlanPanelSliderDataUI) return false

        if (layoutDisplay != other.layoutDisplay) return false
        if (sliderInitPosition != other.sliderInitPosition) return false
        if (planLeft != other.planLeft) return false
        if (planLeftTitleDisplay != other.planLeftTitleDisplay) return false
        if (planLeftTitleText != other.planLeftTitleText) return false
        if (planLeftSubtitleDisplay != other.planLeftSubtitleDisplay) return false
        if (planLeftSubtitleText != other.planLeftSubtitleText) return false
        if (planCenter != other.planCenter) return false
        if (planCenterTitleDisplay != other.planCenterTitleDisplay) return false
        if (planCenterTitleText != other.planCenterTitleText) return false
        if (planCenterSubtitleDisplay != other.planCenterSubtitleDisplay) return false
        if (planCenterSubtitleText != other.planCenterSubtitleText) return false
        if (planRight != other.planRight) return false
        if (planRightTitleDisplay != other.planRightTitleDisplay) return false
        if (planRightTitleText != other.planRightTitleText) return false
        if (planRightSubtitleDisplay != other.planRightSubtitleDisplay) return false
        if (planRightSubtitleText != other.planRightSubtitleText) return false
        if (centerPointDisplay != other.centerPointDisplay) return false

        return true
    }

    // Combines every field with the multiplier 31 in the same order equals checks them, and a null
    // plan adds 0; keep this in step with equals when a field is added.
    override fun hashCode(): Int {
        var result = layoutDisplay.hashCode()
        result = 31 * result + sliderInitPosition.hashCode()
        result = 31 * result + (planLeft?.hashCode() ?: 0)
        result = 31 * result + planLeftTitleDisplay.hashCode()
        result = 31 * result + planLeftTitleText.hashCode()
        result = 31 * result + planLeftSubtitleDisplay.hashCode()
        result = 31 * result + planLeftSubtitleText.hashCode()
        result = 31 * result + (planCenter?.hashCode() ?: 0)
        result = 31 * result + planCenterTitleDisplay.hashCode()
        result = 31 * result + planCenterTitleText.hashCode()
        result = 31 * result + planCenterSubtitleDisplay.hashCode()
        result = 31 * result + planCenterSubtitleText.hashCode()
        result = 31 * result + (planRight?.hashCode() ?: 0)
        result = 31 * result + planRightTitleDisplay.hashCode()
        result = 31 * result + planRightTitleText.hashCode()
        result = 31 * result + planRightSubtitleDisplay.hashCode()
        result = 31 * result + planRightSubtitleText.hashCode()
        result = 31 * result + centerPointDisplay.hashCode()
        return result
    }

    override fun toString(): String {
        return "SubscriptionPostPagePlanPanelSliderDataUI(layoutDisplay=$layoutDisplay, sliderInitPosition=$sliderInitPosition, planLeft=$planLeft, planLeftTitleDisplay=$planLeftTitleDisplay, planLeftTitleText=$planLeftTitleText, planLeftSubtitleDisplay=$planLeftSubtitleDisplay, planLeftSubtitleText=$planLeftSubtitleText, planCenter=$planCenter, planCenterTitleDisplay=$planCenterTitleDisplay, planCenterTitleText=$planCenterTitleText, planCenterSubtitleDisplay=$planCenterSubtitleDisplay, planCenterSubtitleText=$planCenterSubtitleText, planRight=$planRight, planRightTitleDisplay=$planRightTitleDisplay, planRightTitleText=$planRightTitleText, planRightSubtitleDisplay=$planRightSubtitleDisplay, planRightSubtitleText=$planRightSubtitleText, centerPointDisplay=$centerPointDisplay)"
    }

    // Enums are written by name, not by ordinal, so reordering the constants of Display or
    // SliderPosition keeps old data readable, but renaming them does not.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(layoutDisplay.name)
        out.writeString(sliderInitPosition.name)
        // Null flag for the plan: 0 on its own, or 1 followed by the plan's own parcel data, which
        // createFromParcel checks with readInt.
        if (planLeft == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            planLeft.writeToParcel(out, flags)
        }
        out.writeString(planLeftTitleDisplay.name)
        out.writeString(planLeftTitleText)
        out.writeString(planLeftSubtitleDisplay.name)
        out.writeString(planLeftSubtitleText)
        if (planCenter == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            planCenter.writeToParcel(out, flags)
        }
        out.writeString(planCenterTitleDisplay.name)
        out.writeString(planCenterTitleText)
        out.writeString(planCenterSubtitleDisplay.name)
        out.writeString(planCenterSubtitleText)
        if (planRight == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            planRight.writeToParcel(out, flags)
        }
        out.writeString(planRightTitleDisplay.name)
        out.writeString(planRightTitleText)
        out.writeString(planRightSubtitleDisplay.name)
        out.writeString(planRightSubtitleText)
        out.writeString(centerPointDisplay.name)
    }
    companion object {
        /**
         * Exposed as a static field so Android can find CREATOR by name when it rebuilds this
         * class from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionPostPagePlanPanelSliderDataUI> =
            SliderDataCreator()
    }
}
