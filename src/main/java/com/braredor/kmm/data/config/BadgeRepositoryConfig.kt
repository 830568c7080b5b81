/*
 * Holds the parameters for a badge fetch: a lazily built expand tree that nests item and badge
 * levels under a trust level, and a parcelable request that falls back to that shared tree when no
 * expand is given.
 */
package com.braredor.kmm.data.config

import app.expand.BadgeExpand
import app.expand.BadgeItemExpand
import app.expand.BadgeTrustExpand
import app.expand.FrontSourceExpand
import kotlinx.parcelize.Parcelize

@Suppress("TooManyFunctions")
object BadgeRepositoryConfig {

    val defaultExpand: FrontSourceExpand by lazy {
        val trust = BadgeTrustExpand(
            badges = BadgeExpand(
                badgeItems = BadgeItemExpand(
                    nameValue = BadgeItemExpand.BadgeItemType.MinusBadgeItemsTypeItem
                ),
                nameValue = BadgeExpand.BadgeItemType.MinusBadgesTypeItem
            ),
            nameValue = BadgeTrustExpand.BadgeNameValue.TrustBadgesItems
        )
        // The same trust object fills both constructor arguments.
        FrontSourceExpand(trust, trust)
    }

    @Parcelize
    @Suppress("RedundantVisibilityModifier")
    data class GetParam(
        public val userId: Int,
        override val expand: FrontSourceExpand = defaultExpand
    ): ExpandableConfig {

        /**
         * For userId 42 this yields "badge_42", which ConfigCoordinator uses as the first half of
         * its request key.
         */
        override val itemId: String
            get() = "badge_$userId"

        override fun toString(): String = "BadgeRepositoryConfig.GetParam(userId=$userId)"
    }
}
