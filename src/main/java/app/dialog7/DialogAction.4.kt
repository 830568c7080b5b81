package app.dialog7

import android.os.Parcel
import android.os.Parcelable

// This file is an excerpt of the DialogAction class. It holds the last group of nested
// dialog-tag objects, each a Parcelable with its own creator.
// The members of the companion object are declared elsewhere.
sealed class DialogAction : Parcelable {

    /**
     * Tags without data are objects, yet each still writes exactly one int, the same count
     * UserDetailsDialogTag and TrustUserDialogTag write for their id.
     */
    object TrustExplanationDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustExplanationDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustExplanationDialogTag {
                // The placeholder int written by writeToParcel is read here and dropped, which
                // moves the parcel position past it. If this read is removed while writeToParcel
                // still writes, those four bytes are left for the next reader of the parcel to
                // consume.
                parcel.readInt()
                // Returning the existing object instead of building a new one keeps a single
                // instance per process, so identity checks and when branches still match after a
                // parcel round trip.
                return TrustExplanationDialogTag
            }
            override fun newArray(size: Int): Array<TrustExplanationDialogTag?> {
                // Returns an all-null array of the requested length, or an empty one for size 0.
                // The slots are filled later by the caller.
                return arrayOfNulls(size)
            }
        }
        /**
         * Zero because nothing written to the parcel is a file descriptor.
         */
        override fun describeContents(): Int = 0
        /**
         * Every singleton tag writes the same placeholder value 1, so the payload alone cannot
         * tell tags apart. The CREATOR that reads it decides which object comes back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        /**
         * Equality is by type alone, since the object carries no state to compare.
         */
        override fun equals(other: Any?): Boolean = this === other || other is TrustExplanationDialogTag
        /**
         * A fixed constant rather than an identity hash, so the value is the same in every process
         * and after unparceling. Any constant satisfies the contract here, because equals only
         * accepts this type.
         */
        override fun hashCode(): Int = 189575959
        /**
         * The printed text drops the Tag suffix of the object name.
         */
        override fun toString(): String = "TrustExplanationDialog"
    }

    object PelvaTorDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PelvaTorDialogTag> {
            override fun createFromParcel(parcel: Parcel): PelvaTorDialogTag {
                parcel.readInt()
                return PelvaTorDialogTag
            }
            override fun newArray(size: Int): Array<PelvaTorDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is PelvaTorDialogTag
        override fun hashCode(): Int = -2093534534
        override fun toString(): String = "PelvaTorDialog"
    }

    object TrustDocumentUploadPendingDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustDocumentUploadPendingDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustDocumentUploadPendingDialogTag {
                parcel.readInt()
                return TrustDocumentUploadPendingDialogTag
            }
            override fun newArray(size: Int): Array<TrustDocumentUploadPendingDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustDocumentUploadPendingDialogTag
        override fun hashCode(): Int = 36340473
        override fun toString(): String = "TrustDocumentUploadPendingDialog"
    }

    object TrustDocumentUploadFrontDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustDocumentUploadFrontDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustDocumentUploadFrontDialogTag {
                parcel.readInt()
                return TrustDocumentUploadFrontDialogTag
            }
            override fun newArray(size: Int): Array<TrustDocumentUploadFrontDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustDocumentUploadFrontDialogTag
        override fun hashCode(): Int = -1827297141
        override fun toString(): String = "TrustDocumentUploadFrontDialog"
    }

    object TrustDocumentUploadBackDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustDocumentUploadBackDialogTag> {
            override fun createFromParcel(parcel: Parcel): TrustDocumentUploadBackDialogTag {
                parcel.readInt()
                return TrustDocumentUploadBackDialogTag
            }
            override fun newArray(size: Int): Array<TrustDocumentUploadBackDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustDocumentUploadBackDialogTag
        override fun hashCode(): Int = -1636949483
        override fun toString(): String = "TrustDocumentUploadBackDialog"
    }

    class UserDetailsDialogTag(
        val userId: Int
    ) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UserDetailsDialogTag> {
                override fun createFromParcel(parcel: Parcel): UserDetailsDialogTag {
                    // Reads exactly one int, matching the single writeInt in writeToParcel. A
                    // field added later must be written and read in the same order on both sides.
                    return UserDetailsDialogTag(parcel.readInt())
                }
                override fun newArray(size: Int): Array<UserDetailsDialogTag?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int = 0
        /**
         * Any Int id, including zero or a negative value, round-trips unchanged.
         */
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(userId) }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserDetailsDialogTag) return false
            // Equality needs both the same type and the same userId. UserDetailsDialogTag(7)
            // equals another UserDetailsDialogTag(7), but it does not equal TrustUserDialogTag(7).
            return userId == other.userId
        }
        /**
         * The hash is the id itself, so UserDetailsDialogTag(7) hashes to 7. TrustUserDialogTag(7)
         * gets the same hash but is still unequal, and hash-based collections settle such cases
         * with equals.
         */
        override fun hashCode(): Int = userId
        /**
         * The id appears in the text, so two tags with different ids log differently even though
         * both are the same type.
         */
        override fun toString(): String = "UserDetails(userId=$userId)"
    }

    class TrustUserDialogTag(
        val userId: Int
    ) : DialogAction() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TrustUserDialogTag> {
                override fun createFromParcel(parcel: Parcel): TrustUserDialogTag {
                    // Mirrors writeToParcel: one int, taken as the userId.
                    return TrustUserDialogTag(parcel.readInt())
                }
                override fun newArray(size: Int): Array<TrustUserDialogTag?> {
                    return arrayOfNulls(size)
                }
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(userId) }
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TrustUserDialogTag) return false
            // Same rule as UserDetailsDialogTag: equal only by type and userId, with no cross-type
            // equality.
            return userId == other.userId
        }
        override fun hashCode(): Int = userId
        override fun toString(): String = "TrustUserDialog(userId=$userId)"
    }

    object UserWantToDeleteDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserWantToDeleteDialogTag> {
            override fun createFromParcel(parcel: Parcel): UserWantToDeleteDialogTag {
                parcel.readInt()
                return UserWantToDeleteDialogTag
            }
            override fun newArray(size: Int): Array<UserWantToDeleteDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is UserWantToDeleteDialogTag
        override fun hashCode(): Int = -1557534697
        override fun toString(): String = "UserWantToDeleteDialog"
    }

    object UserImpossibleToDeleteDialogTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserImpossibleToDeleteDialogTag> {
            override fun createFromParcel(parcel: Parcel): UserImpossibleToDeleteDialogTag {
                parcel.readInt()
                return UserImpossibleToDeleteDialogTag
            }
            override fun newArray(size: Int): Array<UserImpossibleToDeleteDialogTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is UserImpossibleToDeleteDialogTag
        override fun hashCode(): Int = -869974756
        override fun toString(): String = "UserImpossibleToDeleteDialog"
    }
    object TrustInfoTag : DialogAction() {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrustInfoTag> {
            override fun createFromParcel(parcel: Parcel): TrustInfoTag {
                parcel.readInt()
                return TrustInfoTag
            }
            override fun newArray(size: Int): Array<TrustInfoTag?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TrustInfoTag
        override fun hashCode(): Int = 106136
        override fun toString(): String = "TrustInfo"
    }


    object TagTutoringPaDialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagTutoringPaDialog> {
            override fun createFromParcel(parcel: Parcel): TagTutoringPaDialog {
                parcel.readInt()
                return TagTutoringPaDialog
            }
            override fun newArray(size: Int): Array<TagTutoringPaDialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagTutoringPaDialog
        override fun hashCode(): Int = -1900390351
        /**
         * The capitalisation differs from the object name (PADialog in the text, PaDialog in the
         * name), so log searches must use this spelling.
         */
        override fun toString(): String = "TagTutoringPADialog"
    }

    object TagTutoringBsDialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagTutoringBsDialog> {
            override fun createFromParcel(parcel: Parcel): TagTutoringBsDialog {
                parcel.readInt()
                return TagTutoringBsDialog
            }
            override fun newArray(size: Int): Array<TagTutoringBsDialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagTutoringBsDialog
        override fun hashCode(): Int = -1734734191
        /**
         * The text uses BSDialog while the object name uses BsDialog.
         */
        override fun toString(): String = "TagTutoringBSDialog"
    }

    object TagPartnerPA : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPartnerPA> {
            override fun createFromParcel(parcel: Parcel): TagPartnerPA {
                parcel.readInt()
                return TagPartnerPA
            }
            override fun newArray(size: Int): Array<TagPartnerPA?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPartnerPA
        override fun hashCode(): Int = 1781812322
        /**
         * The printed text differs from the object name, so logs show this string rather than
         * TagPartnerPA.
         */
        override fun toString(): String = "NorthwindPA"
    }

    object TagPartnerBS : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPartnerBS> {
            override fun createFromParcel(parcel: Parcel): TagPartnerBS {
                parcel.readInt()
                return TagPartnerBS
            }
            override fun newArray(size: Int): Array<TagPartnerBS?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPartnerBS
        override fun hashCode(): Int = 1781811906
        /**
         * As with TagPartnerPA, log output uses this string, not the object name TagPartnerBS.
         */
        override fun toString(): String = "NorthwindBS"
    }

    object TagPunctualPADialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPunctualPADialog> {
            override fun createFromParcel(parcel: Parcel): TagPunctualPADialog {
                parcel.readInt()
                return TagPunctualPADialog
            }
            override fun newArray(size: Int): Array<TagPunctualPADialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPunctualPADialog
        override fun hashCode(): Int = 382923051
        override fun toString(): String = "TagPunctualPADialog"
    }
    object TagPunctualPumpkinPADialog :DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagPunctualPumpkinPADialog> {
            override fun createFromParcel(parcel: Parcel): TagPunctualPumpkinPADialog {
                parcel.readInt()
                return TagPunctualPumpkinPADialog
            }
            override fun newArray(size: Int): Array<TagPunctualPumpkinPADialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagPunctualPumpkinPADialog
        override fun hashCode(): Int = -1544936689
        override fun toString(): String = "TagPunctualPumpkinPADialog"
    }
    object TagRecurrentPADialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagRecurrentPADialog> {
            override fun createFromParcel(parcel: Parcel): TagRecurrentPADialog {
                parcel.readInt()
                return TagRecurrentPADialog
            }
            override fun newArray(size: Int): Array<TagRecurrentPADialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagRecurrentPADialog
        override fun hashCode(): Int = -1419948717
        override fun toString(): String = "TagRecurrentPADialog"
    }

    object TagRecurrentBSDialog : DialogAction(){
        @JvmField
        val CREATOR = object : Parcelable.Creator<TagRecurrentBSDialog> {
            override fun createFromParcel(parcel: Parcel): TagRecurrentBSDialog {
                parcel.readInt()
                return TagRecurrentBSDialog
            }
            override fun newArray(size: Int): Array<TagRecurrentBSDialog?> {
                return arrayOfNulls(size)
            }
        }
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) { out.writeInt(1) }
        override fun equals(other: Any?): Boolean = this === other || other is TagRecurrentBSDialog
        override fun hashCode(): Int = -1254292557
        override fun toString(): String = "TagRecurrentBSDialog"
    }

    companion object
}
