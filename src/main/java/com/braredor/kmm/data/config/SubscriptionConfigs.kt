/*
 * Defines the expands and the Parcelable request parameters for subscription operations. Two
 * shapes of SubscriptionExpand are built lazily: one with the plan and origin, and one that adds
 * the payment intent; the public getters and the config functions each return one of them. The
 * payment-intent expand is forced when the object initializes, because several private vals read
 * it, while the plan-only expands wait for their first read. Each params class writes its id and
 * then its expand to a Parcel and reads them back in that order.
 */
package com.braredor.kmm.data.config

import app.expand.FrontSourceExpand
import app.expand.PaymentIntentExpand
import app.expand.PlanExpand
import app.expand.SubscriptionExpand
import app.history.count.PropertyHistoryCountClose

object SubscriptionConfigs {

    /** Expand that also requests the subscription's payment intent. */
    private val paymentIntentLazy = lazy {
        PaymentIntentExpand(
            type = PaymentIntentExpand.PaymentIntentExpandType.PaymentIntent,
        ).let {
            val def = SubscriptionExpand(
                plan = PlanExpand,
                paymentIntent = it,
                origin = PropertyHistoryCountClose()
            )
            // One SubscriptionExpand instance serves as both front and source.
            FrontSourceExpand(def, def)
        }
    }
    private val paymentIntentExpand: FrontSourceExpand get() = paymentIntentLazy.value

    /**
     * planLazy and expandLazy build the same shape separately, so planExpand and
     * subscriptionExpand are different instances; whether they compare equal depends on
     * SubscriptionExpand.
     */
    private val planLazy = lazy {
        SubscriptionExpand(
            plan = PlanExpand,
            origin = PropertyHistoryCountClose()
        ).let {
            FrontSourceExpand(it, it)
        }
    }
    val planExpand: FrontSourceExpand get() = planLazy.value

    /**
     * Initializers run top to bottom, so these reads force paymentIntentLazy during object
     * initialization; the lazy must stay declared above them, or it would not yet be set when
     * read.
     */
    private val cancelDefault = paymentIntentExpand

    private val defaultValue = paymentIntentExpand

    private val fallbackValue = paymentIntentExpand

    private val expandLazy = lazy {
        SubscriptionExpand(
            plan = PlanExpand,
            origin = PropertyHistoryCountClose()
        ).let {
            FrontSourceExpand(it, it)
        }
    }
    val subscriptionExpand: FrontSourceExpand get() = expandLazy.value

    private val cancelValue = cancelDefault

    /**
     * Follows cancelValue to cancelDefault, so cancellation defaults to the payment-intent expand.
     */
    val cancelExpand: FrontSourceExpand get() = cancelValue

    interface CancelConfig : ConfigBase

    /**
     * Parameters for cancelling one subscription; id is only another name for subscriptionId.
     */
    class CancelParams(
        val subscriptionId: Int,
        override val expand: FrontSourceExpand = cancelExpand,
    ) : CancelConfig {
        val id: Int get() = subscriptionId

        override val value: FrontSourceExpand? get() {
            return expand
        }

        override fun toString(): String {
            return "SubscriptionRepositoryConfig.ActionCancelParams(subscriptionId=$subscriptionId)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelParams) return false
            if (subscriptionId != other.subscriptionId) return false
            if (expand != other.expand) return false
            return true
        }

        /**
         * For subscriptionId 3 the result is 93 plus the expand's hash code.
         */
        override fun hashCode(): Int {
            var result = subscriptionId
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            out.writeInt(subscriptionId)
            expand.writeToParcel(out, flags)
        }

        companion object CREATOR : android.os.Parcelable.Creator<CancelParams> {
            /**
             * Reads the id and then the expand, the order writeToParcel writes them; a null parcel
             * throws at the !!.
             */
            override fun createFromParcel(parcel: android.os.Parcel?): CancelParams {
                return CancelParams(parcel!!.readInt(), FrontSourceExpand.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<CancelParams?> {
                return arrayOfNulls(size)
            }

        }

    }

    interface GetConfig : ConfigBase

    /**
     * Unlike CancelParams, expand has no default, so every caller picks one, for instance from the
     * config functions below.
     */
    class GetParams(
        val userId: Int,
        override val expand: FrontSourceExpand,
    ) : GetConfig, ConfigTracked {
        val id: Int get() = userId

        /** The expand under the name the subscription getters read. */
        val config: FrontSourceExpand get() = expand

        /**
         * The id depends only on userId, so two requests for user 5 with different expands both
         * report subscription_5 while still being unequal.
         */
        override val itemId: String get() = "subscription_$userId"

        override val value: FrontSourceExpand? get() {
            return expand
        }

        override fun toString(): String {
            return "SubscriptionRepositoryConfig.GetParam(userId=$userId)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetParams) return false
            if (userId != other.userId) return false
            if (expand != other.expand) return false
            return true
        }

        override fun hashCode(): Int {
            var result = userId
            result = 31 * result + expand.hashCode()
            return result
        }

        override fun writeToParcel(
            out: android.os.Parcel,
            flags: Int
        ) {
            out.writeInt(userId)
            expand.writeToParcel(out, flags)
        }

        companion object CREATOR :
            android.os.Parcelable.Creator<GetParams> {
            override fun createFromParcel(
                parcel: android.os.Parcel?
            ): GetParams {
                return GetParams(
                    parcel!!.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(
                size: Int
            ): Array<GetParams?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Resolves through defaultValue to the payment-intent expand.
     */
    val defaultExpand: FrontSourceExpand get() = defaultValue

    /** The expands the legacy subscription screens load with; a resource answers them when its expand is their front. */
    fun successConfig(): FrontSourceExpand = subscriptionExpand

    fun stateConfig(): FrontSourceExpand = subscriptionExpand

    fun subscriptionConfig(): FrontSourceExpand = subscriptionExpand

    /**
     * Only this config includes the payment intent; the three functions above return the plan-only
     * subscriptionExpand.
     */
    fun subscriptionV2Config(): FrontSourceExpand = paymentIntentExpand

    /** The get request of the legacy success screen: the user's subscription with the given expand. */
    @Suppress("FunctionName")
    fun ConfigParamSubscription(user: Int, front: FrontSourceExpand): GetParams = GetParams(user, front)
}
