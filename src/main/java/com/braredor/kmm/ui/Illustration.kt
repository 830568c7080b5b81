/*
 * Parcelable illustration keys usable as an ImageSource, for example as the image of a normal
 * button state.
 */
package com.braredor.kmm.ui

import kotlinx.parcelize.Parcelize

@Parcelize
enum class Illustration : ImageSource {
    ILLU_STAR,
    ILLU_GODPARENTS,
    ILLU_GODCHILDREN,
    ILLU_FAVORITES,
    ILLU_ADDRESS_BOOK,
    ILLU_FACEBOOK,
    ILLU_ENTERPRISE,
    ILLU_SMARTPHONE,
    ILLU_HISTORY,
    /**
     * Badge keys come in pairs, an EMPTY and an ANY variant for each badge kind.
     */
    ILLU_BADGE_PROFILE_EMPTY,
    ILLU_BADGE_PROFILE_ANY,
    ILLU_BADGE_CONTACT_EMPTY,
    ILLU_BADGE_CONTACT_ANY,
    ILLU_BADGE_GOLD_EMPTY,
    ILLU_BADGE_GOLD_ANY,
    ILLU_BADGE_CHART_EMPTY,
    ILLU_BADGE_CHART_ANY,
    ILLU_BADGE_RESCUE_EMPTY,
    ILLU_BADGE_RESCUE_ANY,
    ILLU_CHAT,
    ILLU_YOOPALA,
    ILLU_BELL,
    ILLU_DISCOUNT,
    ILLU_NETWORK;
}
