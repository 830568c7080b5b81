/*
 * Groups the parcelable parameter objects for reading, deleting, updating and creating credit
 * cards, each naming the expand it carries. The read, update and create types default to one
 * shared expand built from CreditCardExpand. The delete type carries none and keeps it out of the
 * parcel. Update and create share the ConfigValue card fields, and their toString output masks the
 * card number and replaces the CVC with stars, so neither prints in full.
 */
package com.braredor.kmm.data.config

import app.expand.CreditCardExpand
import app.expand.FrontSourceExpand
import app.fetch.ItemIdentified
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

object CardConfig {
    // The card list and card actions under the names the parent home sends them by.
    typealias ListRequest = CardRepositoryConfig.GetAllParams
    typealias Action = CardRepositoryConfig.CardParams

    /** The expand the card list pages carry. */
    fun key(): FrontSourceExpand = CardRepositoryConfig.cardExpand

    // The get, put and post defaults all share this one instance.
    private val defaultExpand = FrontSourceExpand(CreditCardExpand, CreditCardExpand)
    val defaultGetExpand = defaultExpand
    val defaultPutExpand = defaultExpand
    val defaultPostExpand = defaultExpand

    /**
     * Keeps only the last four characters, so "4242424242424242" becomes twelve stars then "4242";
     * a number of four characters or fewer is starred in full, so "123" prints as "***".
     */
    private fun maskCardNumber(number: String): String =
        if (number.length > 4) "*".repeat(number.length - 4) + number.takeLast(4) else "*".repeat(number.length)

    @Parcelize
    data class BillingEvent(
        val userId: Int,
        override val expand: FrontSourceExpand = defaultGetExpand
    ): ExpandableConfig {
        // The id comes from the user alone, so two requests for the same user share it; userId 7
        // gives "credit_card_7".
        override val itemId: String
            get() = "credit_card_$userId"

        override fun toString(): String = "CreditCardRepositoryConfig.GetParams(userId=$userId)"
    }

    @Parcelize
    data class ActionEvent(
            val userId: Int,
            val creditCardId: Int
    ): ConfigBase, ItemIdentified {

        /**
         * Keyed by card id alone, so the same card under two different users yields one id.
         */
        override val itemId: String
            get() = "delete_credit_card_$creditCardId"

        @IgnoredOnParcel
        override val expand: FrontSourceExpand? = null

        override fun toString(): String =
            "CreditCardRepositoryConfig.DeleteParams(userId=$userId, creditCardId=$creditCardId)"
    }

    @Parcelize
    data class CardUpdateParams(
        val creditCardId: Int,
        override val number: String,
        override val expMonth: String,
        override val expYear: String,
        override val cvc: String,
        override val name: String,
        override val expand: FrontSourceExpand = defaultPutExpand
    ): ConfigValue {
        /**
         * The number goes through maskCardNumber and the CVC is never printed, while expiry and
         * name appear as given.
         */
        override fun toString(): String =
            "CreditCardRepositoryConfig.PutParams(creditCardId=$creditCardId, number='${maskCardNumber(number)}', expMonth='$expMonth', expYear='$expYear', cvc='***', name='$name')"
    }

    /**
     * Card fields shared by the update and create params; the expand they override comes from
     * ParamsBase.
     */
    interface ConfigValue: ParamsBase {
        val number: String
        val expMonth: String
        val expYear: String
        val cvc: String
        val name: String
    }

    @Parcelize
    data class CardCreateParams(
        override val number: String,
        override val expMonth: String,
        override val expYear: String,
        override val cvc: String,
        override val name: String,
        override val expand: FrontSourceExpand = defaultPostExpand
    ): ConfigValue {
        override fun toString(): String =
            "CreditCardRepositoryConfig.PostParams(number='${maskCardNumber(number)}', expMonth='$expMonth', expYear='$expYear', cvc='***', name='$name')"
    }
}
