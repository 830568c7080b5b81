/*
 * Closed set of row kinds for the trust details screen: badges with nested sub-items, dividers,
 * headers and a score index. Every kind implements SubtitleProvider by returning a fixed prefix,
 * and only badges and dividers append an identifying field.
 */
package com.braredor.kmm.feature.trust.details

import app.account.ReputationLevel
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.ImageSource
import ui.text.HeaderTextProvider
import ui.text.SubtitleProvider

sealed class TrustDetailsItem: SubtitleProvider {

    data class Badge(
        val badgeName: String,
        val imageIcon: ImageSource,
        val titleText: String,
        val descriptionText: String,
        private val progressDisplay: Display,
        val progressText: String,
        private val isExpanded: Boolean,
        val subItems: List<BadgeItemBase>
    ): TrustDetailsItem() {
        /**
         * The subtitle is keyed by badge name, so badgeName "gold" yields
         * "trust_details_item_badge_gold", and two badges with the same name get equal strings.
         */
        override val subtitle: String
            get() = "trust_details_item_badge_$badgeName"
    }

    data class Divider(private val linkedItemId: String): TrustDetailsItem() {
        override val subtitle: String
            get() = "trust_details_item_divider_$linkedItemId"
    }

    data class Header(
        override val headerText: String
    ): TrustDetailsItem(), HeaderTextProvider {
        override val subtitle: String
            get() = "trust_details_item_header"
    }

    data class Index(
        val score: Int,
        private val pelvaTorText: String,
        val trustValueText: String,
        val trustValueKeywordText: String,
        val trustBadgeScore: ReputationLevel
    ): TrustDetailsItem() {
        /**
         * Like Header's, this subtitle is a constant, so every Index instance returns the same
         * string.
         */
        override val subtitle: String
            get() = "trust_details_item_index"
    }
}
