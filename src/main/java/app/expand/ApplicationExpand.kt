/*
 * Builds a nested expansion description for applications: up to five optional child expansions, a
 * required application type and an optional limit. Children are collected into `expands`, and
 * `name` comes from the type. The hand-written parcel format puts a presence flag before each
 * optional value, then writes the type as a Parcelable. Equality, hashing and `toString` cover
 * every constructor field.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountShow
import kotlinx.parcelize.Parcelize

class ApplicationExpand(
        private val sybebex: SybebexExpand? = null,
        private val babysitter: UserExpand? = null,
        private val applicationAffinity: AffinityApplicationExpand? = null,
        private val weekDays: WeekDayExpand? = null,
        private val isApplicantInSoldeNor: PropertyHistoryCountShow? = null,
        override val nameValue: ApplicationType,
        override val limit: Int? = null
) : Expand {

    /**
     * The list always has five slots, and absent children stay in it as null entries. Here
     * weekDays comes after isApplicantInSoldeNor, which differs from the constructor and parcel
     * order.
     */
    override val expands: ArrayList<Expand?> = arrayListOf(
            sybebex, babysitter, applicationAffinity, isApplicantInSoldeNor, weekDays
    )

    override val name: String = nameValue.name

    // Each nullable child is preceded by a presence flag (0 = absent, 1 = present).
    // The form the sybebex details items build (BelviNexViewModel): only the name.
    constructor(type: ApplicationType) : this(nameValue = type)

    /**
     * Each child's creator reads straight from this same parcel with no length prefix. So after a
     * flag of 1, the child must consume exactly the bytes its own writeToParcel produced, or every
     * later read shifts.
     */
    constructor(parcel: Parcel) : this(
            run { if (parcel.readInt() == 0) null else SybebexExpand.CREATOR.createFromParcel(parcel) },
            run { if (parcel.readInt() == 0) null else UserExpand.CREATOR.createFromParcel(parcel) },
            run { if (parcel.readInt() == 0) null else AffinityApplicationExpand.CREATOR.createFromParcel(parcel) },
            run { if (parcel.readInt() == 0) null else WeekDayExpand.CREATOR.createFromParcel(parcel) },
            run { if (parcel.readInt() == 0) null else PropertyHistoryCountShow.CREATOR.createFromParcel(parcel) },
            parcel.readParcelable(ApplicationExpand::class.java.classLoader)!!,
            run { if (parcel.readInt() == 0) null else parcel.readInt() })

    /**
     * The write order is sybebex, babysitter, applicationAffinity, weekDays,
     * isApplicantInSoldeNor, nameValue, limit. It must match the parcel constructor's read order
     * exactly, or every later field reads the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag goes first so that the reader can decide whether to call the child's creator
        // before any child bytes appear.
        run {
            if (sybebex == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                sybebex.writeToParcel(parcel, flags)
            }
        }
        run {
            if (babysitter == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                babysitter.writeToParcel(parcel, flags)
            }
        }
        run {
            if (applicationAffinity == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                applicationAffinity.writeToParcel(parcel, flags)
            }
        }
        run {
            if (weekDays == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                weekDays.writeToParcel(parcel, flags)
            }
        }
        run {
            if (isApplicantInSoldeNor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                isApplicantInSoldeNor.writeToParcel(parcel, flags)
            }
        }

        // writeParcelable records the object's class along with its data, which lets the reader
        // rebuild the right sealed subtype through the class loader.
        parcel.writeParcelable(nameValue, flags)

        // A null limit is written as a single 0. A limit of 5 is written as 1 followed by 5, and
        // the constructor reads it back the same way.
        if (limit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(limit)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplicationExpand) return false

        if (sybebex != other.sybebex) return false
        if (babysitter != other.babysitter) return false
        if (applicationAffinity != other.applicationAffinity) return false
        if (weekDays != other.weekDays) return false
        if (isApplicantInSoldeNor != other.isApplicantInSoldeNor) return false
        if (nameValue != other.nameValue) return false
        if (limit != other.limit) return false

        return true
    }

    /**
     * The result combines fields in declaration order with the usual multiplier of 31, and nulls
     * count as 0. A null limit and a limit of 0 therefore hash the same, while equals still tells
     * them apart.
     */
    override fun hashCode(): Int {
        var result = sybebex?.hashCode() ?: 0
        result = 31 * result + (babysitter?.hashCode() ?: 0)
        result = 31 * result + (applicationAffinity?.hashCode() ?: 0)
        result = 31 * result + (weekDays?.hashCode() ?: 0)
        result = 31 * result + (isApplicantInSoldeNor?.hashCode() ?: 0)
        result = 31 * result + nameValue.hashCode()
        result = 31 * result + (limit ?: 0)
        return result
    }

    override fun toString() =
        "ApplicationExpand(sybebex=$sybebex, babysitter=$babysitter, applicationAffinity=$applicationAffinity" +
            ", weekDays=$weekDays, isApplicantInSoldeNor=$isApplicantInSoldeNor, nameValue=$nameValue, limit=$limit)"

    companion object CREATOR : Parcelable.Creator<ApplicationExpand> {
        override fun createFromParcel(parcel: Parcel): ApplicationExpand {
            return ApplicationExpand(parcel)
        }

        override fun newArray(size: Int): Array<ApplicationExpand?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Both variants differ only in the singular or plural string they pass to ExpandName.
     */
    sealed class ApplicationType(name: String) : ExpandName(name) {
        @Parcelize
        data object Application : ApplicationType("application")

        @Parcelize
        data object Applications : ApplicationType("applications")
    }
}
