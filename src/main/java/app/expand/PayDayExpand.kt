/*
 * Defines one fixed expand whose only kind is PayDays, named pay_days, with no child expands and
 * no limit. The expand and its kind are both singletons. Parceling either one writes a single
 * placeholder int, and reading consumes it and returns the same object. Describing, containment
 * and path collection come entirely from the Expand interface defaults, fed with the constant
 * values here.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable

object PayDayExpand : Expand {
    /**
     * The private constructor restricts kinds to those nested here, and PayDays is the only one.
     */
    abstract class PayDayKind private constructor(
        name: String
    ) : ExpandName(
        name = name
    ) {
        object PayDays : PayDayKind(
            name = "pay_days"
        ) {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PayDays) return false
                return true
            }

            override fun hashCode(): Int {
                return 1027205703
            }

            override fun toString(): String {
                return "PayDays"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                // The placeholder keeps the kind at one int after its class name when it is
                // written through writeParcelable.
                out.writeInt(1)
            }

            class PayDaysCreator : Parcelable.Creator<PayDays> {
                override fun createFromParcel(
                    parcel: Parcel
                ): PayDays {
                    parcel.readInt()
                    return PayDays
                }

                override fun newArray(
                    size: Int
                ): Array<PayDays?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<PayDays> = PayDaysCreator()
        }
    }

    /**
     * Fixed to PayDays, so name is always pay_days.
     */
    override val nameValue: PayDayExpand.PayDayKind =
        PayDayExpand.PayDayKind.PayDays

    override val name: String =
        nameValue.name

    override val expands: ArrayList<Expand?>? =
        null // А здесь коллекции не будет

    override val limit: Int? = null // А тут дефолт

    /**
     * Delegates unchanged to the Expand default, as contains and collectPaths do.
     */
    override fun describe(): String {
        return super.describe()
    }

    override fun contains(
        other: Expand
    ): Boolean {
        return super.contains(other)
    }

    override fun collectPaths(
        prefix: String,
        outer: Expand,
        out: ArrayList<String>
    ) {
        super.collectPaths(prefix, outer, out)
    }

    class PayDayExpandCreator : Parcelable.Creator<PayDayExpand> {
        override fun createFromParcel(
            parcel: Parcel
        ): PayDayExpand {
            // Reads back the placeholder from writeToParcel so that later reads in the same parcel
            // stay aligned; the value is discarded.
            parcel.readInt()
            return PayDayExpand
        }

        override fun newArray(
            size: Int
        ): Array<PayDayExpand?> {
            return arrayOfNulls(
                size = size
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality reduces to the type check because only one instance exists.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayDayExpand) return false
        return true
    }

    override fun hashCode(): Int {
        return 1028326291
    }

    override fun toString(): String {
        return "PayDayExpand"
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeInt(
            1
        )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PayDayExpand> =
        PayDayExpandCreator()
}
