/*
 * Describes one expand node for application intents. Each node has a kind chosen from a closed set
 * of named singletons, an optional result limit and up to five optional child expands, which are
 * exposed in a fixed order through expands. The node and every kind are Parcelable. writeToParcel
 * emits the children, then the kind, then the limit, and ApplicationIntentExpandCreator must read
 * them back in exactly that order or every later field shifts. Describing, containment and path
 * collection are left to the Expand interface defaults, which receive name, expands and limit from
 * this class.
 */
package app.expand

import app.expand.Expand.ExpandName
import android.os.Parcel
import android.os.Parcelable
import app.history.count.PropertyHistoryCountClear
import app.history.count.PropertyHistoryCountCollapse
import app.history.count.PropertyHistoryCountIncrement

/**
 * As a data class, equality, hashCode, copy and toString are generated from all seven constructor
 * values, so two nodes with the same kind, limit and equal children compare equal. Only nameValue
 * is required; a node built with just a kind has no children and no limit.
 */
data class ApplicationIntentExpand(
    private val application: ApplicationExpand? = null,
    private val babysitter: UserExpand? = null,
    private val sybebexCategoryId: PropertyHistoryCountIncrement? = null,
    private val hasViewed: PropertyHistoryCountClear? = null,
    private val hasDeclined: PropertyHistoryCountCollapse? = null,
    override val nameValue: ApplicationIntentKind,
    override val limit: Int? = null
) : Expand {
    /**
     * The constructor is private, so only objects nested in this body can extend it, which keeps
     * the kinds to the seven singletons below. Each passes its wire name to ExpandName, and that
     * name is what the node exposes as name.
     */
    abstract class ApplicationIntentKind private constructor(
        name: String
    ) : ExpandName(
        name = name
    ) {
        /**
         * Every kind follows the same pattern: identity-based equality, a fixed hashCode, and a
         * parcel form of one placeholder int. The creator reads and drops that int before
         * returning the singleton, so unparceling never creates a second instance.
         */
        object ApplicationIntent : ApplicationIntentKind(
            name = "application_intent"
        ) {
            /**
             * Returns 0 because the parcel carries no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * The object is a singleton, so any value of this type is the same instance and the
             * type check alone decides equality.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ApplicationIntent) return false
                return true
            }

            /**
             * A fixed constant, which stays consistent with equals because only one instance
             * exists.
             */
            override fun hashCode(): Int {
                return -263389118
            }

            override fun toString(): String {
                return "ApplicationIntent"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                // Writes a placeholder 1 so the kind occupies one int after its class name; its
                // value is never checked on reading.
                out.writeInt(1)
            }

            class ApplicationIntentCreator : Parcelable.Creator<ApplicationIntent> {
                override fun createFromParcel(
                    parcel: Parcel
                ): ApplicationIntent {
                    // Consumes the placeholder before returning the shared instance. Without this
                    // read, the next read in ApplicationIntentExpandCreator, the limit marker,
                    // would see this 1 instead of its own value.
                    parcel.readInt()
                    return ApplicationIntent
                }

                override fun newArray(
                    size: Int
                ): Array<ApplicationIntent?> {
                    // Required by Parcelable.Creator for typed arrays; all slots start null.
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ApplicationIntent> = ApplicationIntentCreator()
        }

        object ApplicationIntents : ApplicationIntentKind(
            name = "application_intents"
        ) {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ApplicationIntents) return false
                return true
            }

            override fun hashCode(): Int {
                return 424872049
            }

            override fun toString(): String {
                return "ApplicationIntents"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                out.writeInt(1)
            }

            /**
             * Each kind has its own creator class because every Parcelable.Creator is typed to its
             * single object.
             */
            class ApplicationIntentsCreator : Parcelable.Creator<ApplicationIntents> {
                override fun createFromParcel(
                    parcel: Parcel
                ): ApplicationIntents {
                    parcel.readInt()
                    return ApplicationIntents
                }

                override fun newArray(
                    size: Int
                ): Array<ApplicationIntents?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<ApplicationIntents> = ApplicationIntentsCreator()
        }

        /**
         * The wire name here is smart_alert_application_intents and differs from the object name.
         * The node's name takes this string, while toString returns the object name.
         */
        object SoldeNorApplicationIntents : ApplicationIntentKind(
            name = "smart_alert_application_intents"
        ) {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SoldeNorApplicationIntents) return false
                return true
            }

            override fun hashCode(): Int {
                return 185850468
            }

            override fun toString(): String {
                return "SoldeNorApplicationIntents"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                out.writeInt(1)
            }

            class SoldeNorApplicationIntentsCreator : Parcelable.Creator<SoldeNorApplicationIntents> {
                override fun createFromParcel(
                    parcel: Parcel
                ): SoldeNorApplicationIntents {
                    parcel.readInt()
                    return SoldeNorApplicationIntents
                }

                override fun newArray(
                    size: Int
                ): Array<SoldeNorApplicationIntents?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SoldeNorApplicationIntents> = SoldeNorApplicationIntentsCreator()
        }

        /**
         * Like the other kinds, it differs from its siblings on the wire only by class name; the
         * placeholder int is identical for all seven.
         */
        object OtherApplicationIntents : ApplicationIntentKind(
            name = "other_application_intents"
        ) {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OtherApplicationIntents) return false
                return true
            }

            override fun hashCode(): Int {
                return 195870925
            }

            override fun toString(): String {
                return "OtherApplicationIntents"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                out.writeInt(1)
            }

            class OtherApplicationIntentsCreator : Parcelable.Creator<OtherApplicationIntents> {
                override fun createFromParcel(
                    parcel: Parcel
                ): OtherApplicationIntents {
                    parcel.readInt()
                    return OtherApplicationIntents
                }

                override fun newArray(
                    size: Int
                ): Array<OtherApplicationIntents?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<OtherApplicationIntents> = OtherApplicationIntentsCreator()
        }

        object RelationInCommonApplicationIntents : ApplicationIntentKind(
            name = "relation_in_common_application_intents"
        ) {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RelationInCommonApplicationIntents) return false
                return true
            }

            override fun hashCode(): Int {
                return 1139161885
            }

            override fun toString(): String {
                return "RelationInCommonApplicationIntents"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                out.writeInt(1)
            }

            class RelationInCommonApplicationIntentsCreator : Parcelable.Creator<RelationInCommonApplicationIntents> {
                override fun createFromParcel(
                    parcel: Parcel
                ): RelationInCommonApplicationIntents {
                    parcel.readInt()
                    return RelationInCommonApplicationIntents
                }

                override fun newArray(
                    size: Int
                ): Array<RelationInCommonApplicationIntents?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<RelationInCommonApplicationIntents> =
                RelationInCommonApplicationIntentsCreator()
        }

        /**
         * Booked and joined kinds use singular names ending in application_intent, as
         * ApplicationIntent does. The other four use plural names.
         */
        object BookedSybebexApplicationIntent : ApplicationIntentKind(
            name = "booked_sybebex_application_intent"
        ) {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is BookedSybebexApplicationIntent) return false
                return true
            }

            override fun hashCode(): Int {
                return 2133751656
            }

            override fun toString(): String {
                return "BookedSybebexApplicationIntent"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                out.writeInt(1)
            }

            class BookedSybebexApplicationIntentCreator : Parcelable.Creator<BookedSybebexApplicationIntent> {
                override fun createFromParcel(
                    parcel: Parcel
                ): BookedSybebexApplicationIntent {
                    parcel.readInt()
                    return BookedSybebexApplicationIntent
                }

                override fun newArray(
                    size: Int
                ): Array<BookedSybebexApplicationIntent?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<BookedSybebexApplicationIntent> =
                BookedSybebexApplicationIntentCreator()
        }

        object JoinedSybebexApplicationIntent : ApplicationIntentKind(
            name = "joined_sybebex_application_intent"
        ) {
            override fun describeContents(): Int {
                return 0
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is JoinedSybebexApplicationIntent) return false
                return true
            }

            override fun hashCode(): Int {
                return 1975874025
            }

            override fun toString(): String {
                return "JoinedSybebexApplicationIntent"
            }

            override fun writeToParcel(
                out: Parcel,
                flags: Int
            ) {
                out.writeInt(1)
            }

            class JoinedSybebexApplicationIntentCreator : Parcelable.Creator<JoinedSybebexApplicationIntent> {
                override fun createFromParcel(
                    parcel: Parcel
                ): JoinedSybebexApplicationIntent {
                    parcel.readInt()
                    return JoinedSybebexApplicationIntent
                }

                override fun newArray(
                    size: Int
                ): Array<JoinedSybebexApplicationIntent?> {
                    return arrayOfNulls(
                        size = size
                    )
                }
            }

            @JvmField
            val CREATOR: Parcelable.Creator<JoinedSybebexApplicationIntent> =
                JoinedSybebexApplicationIntentCreator()
        }
    }

    /**
     * Built once at construction in the order application, babysitter, sybebexCategoryId,
     * hasViewed, hasDeclined. Absent children stay as null entries, so the list starts with five
     * slots whatever was supplied, and anything walking it must skip nulls.
     */
    override val expands: ArrayList<Expand?> =
        arrayListOf(application, babysitter, sybebexCategoryId, hasViewed, hasDeclined)

    /**
     * For example, a node with nameValue ApplicationIntents has name application_intents.
     */
    override val name = nameValue.name
    // Название сущности

    override fun describe(): String {
        // Delegates unchanged to the Expand default, as contains and collectPaths below do. Their
        // results therefore depend only on the values this class supplies.
        return super.describe()
    }

    override fun contains(other: Expand): Boolean {
        return super.contains(other)
    }

    override fun collectPaths(prefix: String, outer: Expand, out: ArrayList<String>) {
        super.collectPaths(prefix, outer, out)
    }

    /**
     * Each child is rebuilt by its own type's CREATOR, with no class name in the parcel, so a
     * child's type is fixed by its position in the read sequence.
     */
    class ApplicationIntentExpandCreator : Parcelable.Creator<ApplicationIntentExpand> {
        override fun createFromParcel(
            parcel: Parcel
        ): ApplicationIntentExpand {
            // For a node with only nameValue ApplicationIntents and limit 5, the parcel holds
            // 0,0,0,0,0, then the class name and placeholder of ApplicationIntents, then 1 and 5.
            // The five zeros give null children and the last pair gives limit 5; a null limit
            // would have left just a single 0. The class loader of ApplicationIntentExpand is
            // passed so readParcelable can load the kind's class, and !! turns a missing kind into
            // a NullPointerException because nameValue is required.
            return ApplicationIntentExpand(
                application = if (parcel.readInt() == 0)
                    null
                else
                    ApplicationExpand.CREATOR.createFromParcel(
                        parcel
                    ),
                babysitter = if (parcel.readInt() == 0)
                    null
                else
                    UserExpand.CREATOR.createFromParcel(
                        parcel
                    ),
                sybebexCategoryId = if (parcel.readInt() == 0)
                    null
                else
                    PropertyHistoryCountIncrement.CREATOR.createFromParcel(
                        parcel
                    ),
                hasViewed = if (parcel.readInt() == 0)
                    null
                else
                    PropertyHistoryCountClear.CREATOR.createFromParcel(
                        parcel
                    ),
                hasDeclined = if (parcel.readInt() == 0)
                    null
                else
                    PropertyHistoryCountCollapse.CREATOR.createFromParcel(
                        parcel
                    ),
                nameValue = parcel.readParcelable<ApplicationIntentKind>(
                    ApplicationIntentExpand::class.java.classLoader
                )!!,
                limit = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
            )
        }

        override fun newArray(
            size: Int
        ): Array<ApplicationIntentExpand?> {
            return arrayOfNulls(
                size = size
            )
        }
    }

    /**
     * Returns 0 because no file descriptors are written, by this node or through it.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a marker: 0 for null, 1 when present
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Children are written as their own writeToParcel output without a class name, matching
        // the direct CREATOR calls in ApplicationIntentExpandCreator.
        if (application == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            application.writeToParcel(out, flags)
        }
        if (babysitter == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            babysitter.writeToParcel(out, flags)
        }
        if (sybebexCategoryId == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            sybebexCategoryId.writeToParcel(out, flags)
        }
        if (hasViewed == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            hasViewed.writeToParcel(out, flags)
        }
        if (hasDeclined == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            hasDeclined.writeToParcel(out, flags)
        }
        // Unlike the children, the kind goes through writeParcelable, which records its class name
        // before the placeholder int. That lets readParcelable return the right one of the seven
        // singletons.
        out.writeParcelable(
            nameValue,
            flags
        )
        // A limit of 0 is written as marker 1 followed by 0, so it comes back as 0, not null.
        if (limit == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(
                limit
            )
        }
    }

    /**
     * This static CREATOR lets the node itself be read back through readParcelable or typed Parcel
     * helpers.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApplicationIntentExpand> = ApplicationIntentExpandCreator()
    }
}
