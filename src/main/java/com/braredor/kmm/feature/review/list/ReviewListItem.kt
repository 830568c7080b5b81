/*
 * Defines the closed set of row kinds in the review list. Each kind gives a subtitle built from a
 * fixed per-kind prefix and, where it has one, an id. Divider and loader rows point to another row
 * through linkedItemId, and the error row also exposes its request parameters as settings.
 */
package com.braredor.kmm.feature.review.list

import avatar.ui.CommonAvatarNameDataUI
import com.braredor.kmm.data.config.ReviewRepositoryConfig
import com.braredor.kmm.ui.Display
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.SubtitleProvider

sealed class ReviewListItem : SubtitleProvider {
    data class Review(
        val reviewId: Int,
        val userReviewedId: Int,
        val contentDisplay: Display,
        val contentText: String,
        val avatarNameDataUI: CommonAvatarNameDataUI,
        val infoText: String,
    ) : ReviewListItem() {
        /**
         * Built from reviewId alone, so reviewId 7 gives review_list_item_review_7 whatever the
         * content.
         */
        override val subtitle: String
            get() = "review_list_item_review_$reviewId"
    }

    data class DividerMargin(
        val linkedItemId: Int
    ) : ReviewListItem() {
        override val subtitle: String
            get() = "review_list_item_divider_margin_$linkedItemId"
    }

    data class DividerFull(
        val linkedItemId: Int?
    ) : ReviewListItem() {
        /**
         * A null linkedItemId is interpolated as the text null, giving
         * review_list_item_divider_full_null; Load does the same.
         */
        override val subtitle: String
            get() = "review_list_item_divider_full_$linkedItemId"
    }

    data class Error(
        val request: ReviewRepositoryConfig.GetParams?
    ) : ReviewListItem(), ConfigHolder {
        override val settings: ReviewRepositoryConfig.GetParams? get() = request

        /**
         * Constant, so every Error row has the same subtitle whatever its request.
         */
        override val subtitle: String
            get() = "review_list_item_error"
    }

    data class Load(
        val linkedItemId: Int?
    ) : ReviewListItem(), ExtraData {
        override val subtitle: String
            get() = "review_list_item_load_$linkedItemId"
    }
}
