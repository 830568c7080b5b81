/*
 * Holds the Parcelable parameter objects for listing a user's cards page by page and deleting one
 * card. GetAllParams takes its path from User.cardsKey and builds a fresh Pagination on each read.
 * By default it carries a shared expand, while DeleteParams has a null expand and an item id built
 * from the card id only.
 */
package com.braredor.kmm.data.config

import app.expand.CardExpand
import app.expand.FrontSourceExpand
import app.expand.UserAroundExpand
import app.expand.UserExpand
import app.fetch.ItemIdentified
import kotlinx.parcelize.Parcelize
import app.model.User
import paging.Pagination

object CardRepositoryConfig {

    /**
     * Both sides are built separately from identical arguments: a user relation of type User plus
     * UserAroundExpand.
     */
    private val expand = FrontSourceExpand(
        CardExpand(
            UserExpand(
                nameValue = UserExpand.RelationType.User
            ),
            UserAroundExpand
        ),
        CardExpand(
            UserExpand(
                nameValue = UserExpand.RelationType.User
            ),
            UserAroundExpand
        )
    )

    val cardExpand: FrontSourceExpand = expand

    private val expandResolved: FrontSourceExpand = cardExpand

    interface CardParams: ParamsBase

    @Parcelize
    data class GetAllParams(
        val userId: Int,
        override val expand: FrontSourceExpand = CardRepositoryConfig.cardExpand,
        val limit: Int = 20
    ): ConfigMultiSource {
        override val path: String get() = User.cardsKey(userId)
        /**
         * Only the limit is passed, so the default gives Pagination(20); a new object is returned
         * on every read.
         */
        override val pagination: Pagination? get() = Pagination(limit)

        override fun toString() = "CardRepositoryConfig.GetAllParams(userId=$userId)"
    }

    @Parcelize
    data class DeleteParams(
        val userId: Int,
        val cardId: Int
    ): CardParams, ConfigEntry, ItemIdentified {
        override val expand: FrontSourceExpand? = null
        /**
         * For example, cardId 12 gives "delete_card_12". The userId is not part of the id, so
         * deletes of the same card id for different users share one id.
         */
        override val itemId get() = "delete_card_$cardId"

        override fun toString() = "CardRepositoryConfig.DeleteParams(userId=$userId, cardId=$cardId)"
    }

}
