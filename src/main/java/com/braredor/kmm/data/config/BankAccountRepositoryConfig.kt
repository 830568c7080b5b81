/*
 * Holds the Parcelable parameter objects for creating, fetching and deleting a bank account, so
 * they can travel through Android bundles. GetParams and DeleteParams build string item ids from
 * their numeric ids. PostParams and GetParams default to one shared expand instance, while
 * DeleteParams carries a null expand.
 */
package com.braredor.kmm.data.config

import app.expand.BankAccountExpand
import app.expand.FrontSourceExpand
import app.fetch.ItemIdentified
import kotlinx.parcelize.Parcelize

object BankAccountRepositoryConfig {
    /**
     * The same BankAccountExpand value fills both sides of the FrontSourceExpand.
     */
    private val expand = FrontSourceExpand(BankAccountExpand, BankAccountExpand)

    val defaultExpand: FrontSourceExpand = expand

    /**
     * Same instance as defaultExpand, so PostParams and GetParams built with their defaults hold
     * equal expand values.
     */
    val defaultExpandResolved: FrontSourceExpand = defaultExpand

    @Parcelize
    data class PostParams(
        val iban: String,
        val accountNumber: String,
        val sortCode: String,
        val routingNumber: String,
        val country: String,
        val currency: String,
        override val expand: FrontSourceExpand = defaultExpandResolved,
    ) : ParamsBase {
        /**
         * Lists the six account fields but leaves out expand.
         */
        override fun toString() =
            "BankAccountRepositoryConfig.PostParams(iban='$iban', accountNumber='$accountNumber', sortCode='$sortCode', routingNumber='$routingNumber', country='$country', currency='$currency')"
    }

    @Parcelize
    data class GetParams(
        val userId: Int,
        override val expand: FrontSourceExpand = defaultExpand
    ): ExpandableConfig {
        /**
         * Recomputed on each read; for example, userId 7 gives "bank_account_7".
         */
        override val itemId get() = "bank_account_$userId"

        override fun toString() = "BankAccountRepositoryConfig.GetParams(userId=$userId)"
    }

    @Parcelize
    data class DeleteParams(
        val userId: Int,
        val bankAccountId: Int
    ): ConfigBase, ItemIdentified {
        override val expand: FrontSourceExpand? = null
        /**
         * Keyed by bankAccountId alone, so for example id 3 gives "delete_bank_account_3" whatever
         * the userId.
         */
        override val itemId get() = "delete_bank_account_$bankAccountId"

        override fun toString() =
            "BankAccountRepositoryConfig.DeleteParams(userId=$userId, bankAccountId=$bankAccountId)"
    }

}
