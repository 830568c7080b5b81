/*
 * Builds the parameter objects that payment-intent repository calls carry, each paired with a
 * FrontSourceExpand tree, and makes them Parcelable by hand. Each params class writes its fields
 * to a Parcel in a fixed order, and its CREATOR reads them back in that same order, ending with
 * the expand, which writes and reads itself. When a caller omits expand, the constructor default
 * takes one of the shared trees built at the bottom of the object, so instances built without an
 * expand share one tree object.
 */
package com.braredor.kmm.data.config

import android.os.Parcel
import android.os.Parcelable
import app.expand.AddressExpand
import app.expand.SybebexExpand
import app.expand.CreditCardExpand
import app.expand.DiscountExpand
import app.expand.FrontSourceExpand
import app.expand.PaymentIntentExpand
import app.expand.PlanExpand
import app.expand.SubscriptionExpand
import app.expand.UserExpand

object RepositoryConfigDefaults {
    /**
     * Parcel form is the sybebexId int followed by the expand's own encoding.
     */
    data class PostPaymentIntentSybebexParams(
        val sybebexId: Int,
        override val expand: FrontSourceExpand = freeDefaultConfig
    ) : ConfigBase {
        override fun describeContents(): Int = 0

        /**
         * Lists only the id fields and leaves out expand, so two instances that differ only in
         * their tree print the same.
         */
        override fun toString(): String =
            "PaymentIntentRepositoryConfig.PostPaymentIntentSybebexParams(sybebexId=$sybebexId)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(sybebexId)
            // Must come after the id: createFromParcel reads the int first and then hands the same
            // parcel to FrontSourceExpand.CREATOR, so swapping these two writes shifts every read.
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PostPaymentIntentSybebexParams> {
                override fun createFromParcel(parcel: Parcel): PostPaymentIntentSybebexParams = PostPaymentIntentSybebexParams(
                    parcel.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<PostPaymentIntentSybebexParams?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Params for updating an existing payment intent. Two fields are nullable Ints or lists, so
     * they need explicit presence flags in the parcel.
     */
    data class PutPaymentIntentSybebexParams(
        val paymentIntentId: Int,
        val sybebexId: Int,
        val amount: Int,
        val discountCode: String?,
        val creditCardId: Int?,
        val payDayIds: List<Number>?,
        override val expand: FrontSourceExpand = sybebexDefaultConfig
    ) : ConfigBase {
        override fun describeContents(): Int = 0

        override fun toString(): String =
            "PaymentIntentRepositoryConfig.PutPaymentIntentSybebexParams(paymentIntentId=$paymentIntentId, sybebexId=$sybebexId, amount=$amount, discountCode=$discountCode, creditCardId=$creditCardId, payDayIds=$payDayIds)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(paymentIntentId)
            out.writeInt(sybebexId)
            out.writeInt(amount)
            // writeString accepts null and readString returns it, so discountCode needs no flag.
            out.writeString(discountCode)
            // A nullable Int is written as a presence flag, then the value only when present.
            // creditCardId 12 writes 1 and then 12, while null writes just 0. The reader therefore
            // checks the flag before reading a second int.
            creditCardId?.also {
                out.writeInt(1)
                out.writeInt(it)
            } ?: out.writeInt(0)

            // Same flag scheme plus a length. payDayIds [3, 7] writes 1, 2, 3, 7, while null
            // writes 0. Each Number is narrowed by toInt, so a Long or Double element comes back
            // as its toInt value, inside an ArrayList<Int>.
            payDayIds?.also { ids ->
                out.writeInt(1)
                out.writeInt(ids.size)
                for (n in ids) out.writeInt(n.toInt())
            } ?: out.writeInt(0)

            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PutPaymentIntentSybebexParams> {
                // Kotlin evaluates constructor arguments left to right, which keeps these reads in
                // step with writeToParcel's order. Reordering any argument misaligns every later
                // read.
                override fun createFromParcel(parcel: Parcel): PutPaymentIntentSybebexParams = PutPaymentIntentSybebexParams(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else {
                        // A written length of 0 gives an empty list, which stays distinct from the
                        // null that a 0 flag gives.
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            for (i in 0 until size) add(parcel.readInt())
                        }
                    },
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<PutPaymentIntentSybebexParams?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * All three strings travel through writeString/readString, which carry null, so no flags are
     * needed. The default expand covers only the subscription and its plan.
     */
    data class PostPaymentIntentSubscriptionParams(
        val planStripeId: String?,
        val discountCode: String?,
        val idempotencyKey: String?,
        override val expand: FrontSourceExpand = fallbackDefaultConfig
    ) : ConfigBase {
        override fun describeContents(): Int = 0

        override fun toString(): String =
            "PaymentIntentRepositoryConfig.PostPaymentIntentSubscriptionParams(planStripeId=$planStripeId, discountCode=$discountCode, idempotencyKey=$idempotencyKey)"

        /** The chosen plan (its Stripe id); blank when the subscription is posted without a plan. */
        val planLabel: String? get() = planStripeId

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(planStripeId)
            out.writeString(discountCode)
            out.writeString(idempotencyKey)
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PostPaymentIntentSubscriptionParams> {
                override fun createFromParcel(parcel: Parcel): PostPaymentIntentSubscriptionParams = PostPaymentIntentSubscriptionParams(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<PostPaymentIntentSubscriptionParams?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel form is the payment intent id followed by the expand. The default is the same tree
     * instance as paymentIntentDefaultConfig.
     */
    data class PostPaymentIntentFreeParams(
        val paymentIntentId: Int,
        override val expand: FrontSourceExpand = freeDefaultConfigAlt
    ) : ConfigBase {
        override fun describeContents(): Int = 0

        override fun toString(): String =
            "PaymentIntentRepositoryConfig.PostPaymentIntentFreeParams(paymentIntentId=$paymentIntentId)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(paymentIntentId)
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PostPaymentIntentFreeParams> {
                override fun createFromParcel(parcel: Parcel): PostPaymentIntentFreeParams = PostPaymentIntentFreeParams(
                    parcel.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<PostPaymentIntentFreeParams?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Unlike the other params, this class has no default expand, so every caller picks the tree.
     * It implements ConfigTracked rather than ConfigBase.
     */
    data class PaymentIntentGetParam(
        val paymentIntentId: Int,
        override val expand: FrontSourceExpand
    ) : ConfigTracked {
        /**
         * Derives the tracking key from the id alone: paymentIntentId 42 gives
         * "payment_intent_42". Two params with the same id share a key whatever their expand.
         */
        override val itemId: String get() = "payment_intent_$paymentIntentId"
        override fun toString(): String =
            "PaymentIntentRepositoryConfig.GetParam(paymentIntentId=$paymentIntentId)"

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(paymentIntentId)
            expand.writeToParcel(out, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PaymentIntentGetParam> {
                override fun createFromParcel(parcel: Parcel): PaymentIntentGetParam = PaymentIntentGetParam(
                    parcel.readInt(),
                    FrontSourceExpand.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<PaymentIntentGetParam?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0
    }

    // Default expand configurations used by the params above; each one uses the same expand twice

    private val paymentIntentDefaultLazy: FrontSourceExpand by lazy {
        // Base tree: credit card, plus discount named by discount type, on the payment intent. It
        // has no sybebex or subscription branch.
        val paymentIntentExpand = PaymentIntentExpand(
            creditCard = CreditCardExpand,
            discount = DiscountExpand(
                nameValue = DiscountExpand.DiscountNameValue.DiscountType
            ),
            type = PaymentIntentExpand.PaymentIntentExpandType.PaymentIntent
        )
        FrontSourceExpand(paymentIntentExpand, paymentIntentExpand)
    }

    /**
     * Same tree as paymentIntentDefaultLazy minus the view expand; it is the default for
     * PutPaymentIntentSybebexParams through sybebexDefaultConfig.
     */
    private val sybebexDefaultLazy: FrontSourceExpand by lazy {
        val paymentIntentExpand = PaymentIntentExpand(
            creditCard = CreditCardExpand,
            discount = DiscountExpand(
                nameValue = DiscountExpand.DiscountNameValue.DiscountType
            ),
            type = PaymentIntentExpand.PaymentIntentExpandType.PaymentIntent
        )
        FrontSourceExpand(paymentIntentExpand, paymentIntentExpand)
    }

    private val subscriptionDefaultLazy: FrontSourceExpand by lazy {
        // Base tree plus the subscription and its plan. It is read eagerly through
        // subscriptionDefaultConfig.
        val paymentIntentExpand = PaymentIntentExpand(
            creditCard = CreditCardExpand,
            discount = DiscountExpand(
                nameValue = DiscountExpand.DiscountNameValue.DiscountType
            ),
            subscription = SubscriptionExpand(
                plan = PlanExpand
            ),
            type = PaymentIntentExpand.PaymentIntentExpandType.PaymentIntent
        )
        FrontSourceExpand(paymentIntentExpand, paymentIntentExpand)
    }

    /**
     * Default for PostPaymentIntentSybebexParams, and the only tree that expands the
     * sybebex context with both users and the start address.
     */
    val freeDefaultConfig: FrontSourceExpand by lazy {
        // Adds the sybebex branch, with babysitter and parent users and the start address, on top
        // of the base credit card and discount.
        val paymentIntentExpand = PaymentIntentExpand(
            sybebex = SybebexExpand(
                babysitter = UserExpand(
                    nameValue = UserExpand.RelationType.Babysitter
                ),
                parent = UserExpand(
                    nameValue = UserExpand.RelationType.Parent
                ),
                startAddress = AddressExpand(
                    nameValue = AddressExpand.AddressTarget.StartAddressSelector
                ),
                nameValue = SybebexExpand.NameValue.Sybebex
            ),
            creditCard = CreditCardExpand,
            discount = DiscountExpand(
                nameValue = DiscountExpand.DiscountNameValue.DiscountType
            ),
            type = PaymentIntentExpand.PaymentIntentExpandType.PaymentIntent
        )
        FrontSourceExpand(paymentIntentExpand, paymentIntentExpand)
    }

    /**
     * These plain vals read the lazies while RepositoryConfigDefaults initialises, so those trees are built
     * eagerly. They must stay below the delegates they read; moved above them, the delegate is not
     * yet set and the read throws.
     */
    val paymentIntentDefaultConfig: FrontSourceExpand = paymentIntentDefaultLazy
    val subscriptionDefaultConfig: FrontSourceExpand = subscriptionDefaultLazy
    /**
     * Reads the same lazy as paymentIntentDefaultConfig, so both vals hold one shared object.
     */
    val freeDefaultConfigAlt: FrontSourceExpand = paymentIntentDefaultLazy

    /**
     * Holds only the subscription-with-plan branch, without credit card or discount. It stays
     * lazy, so it is built on first use, such as the first PostPaymentIntentSubscriptionParams
     * created without an expand.
     */
    val fallbackDefaultConfig: FrontSourceExpand by lazy {
        val paymentIntentExpand = PaymentIntentExpand(
            subscription = SubscriptionExpand(
                plan = PlanExpand
            ),
            type = PaymentIntentExpand.PaymentIntentExpandType.PaymentIntent
        )
        FrontSourceExpand(paymentIntentExpand, paymentIntentExpand)
    }

    /**
     * A plain val like those above, so sybebexDefaultLazy is built during object initialisation.
     * This only works because that delegate is declared earlier in the object.
     */
    val sybebexDefaultConfig: FrontSourceExpand = sybebexDefaultLazy
}
