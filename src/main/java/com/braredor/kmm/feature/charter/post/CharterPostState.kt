/*
 * Models the charter post screen. Content carries an ordered list of Intro, Number and Sign pages,
 * each with its texts, its button state and a fixed subtitle key. Topbar and Snack adapt a title
 * with an icon, or a message text, to the shared PageDescriptor and PageLabel types.
 */
package com.braredor.kmm.feature.charter.post

import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.PageDescriptor
import com.braredor.kmm.ui.PageLabel
import ui.text.SubtitleProvider

sealed class CharterPostState {
    /**
     * Extends PageDescriptor, not CharterPostState, so it is not one of this sealed class's cases;
     * title and state just forward the constructor values.
     */
    data class Topbar(val titleText: String, val icon: Icon) : PageDescriptor() {
        override val title: String get() = titleText
        override val state: Icon get() = icon
    }

    data class Snack(val contentText: String) : PageLabel() {
        override val label: String get() = contentText
    }

    data class Content(val pages: List<Page>) : CharterPostState()

    sealed class Page : SubtitleProvider {
        data class Intro(val titleText: String, val subtitleText: String, val startButton: ButtonState.NormalButtonState) : Page() {
            override val subtitle: String get() = "charter_post_page_intro"
        }

        data class Number(val pageId: Int, val numberText: String, val titleText: String, val subtitleText: String, val nextButton: ButtonState.NormalButtonState) : Page() {
            /**
             * The key embeds pageId, e.g. pageId 2 gives charter_post_page_number_2, so two Number
             * pages share a key only when their ids match.
             */
            override val subtitle: String get() = "charter_post_page_number_$pageId"
        }

        /**
         * Unlike the other pages, signButton accepts any ButtonState, not only NormalButtonState.
         */
        data class Sign(val titleText: String, val subtitleText: String, val signButton: ButtonState) : Page() {
            override val subtitle: String get() = "charter_post_page_sign"
        }
    }
}
