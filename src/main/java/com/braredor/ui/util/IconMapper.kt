/*
 * Turns an ImageSource into a drawable resource id and binds it to an ImageView. toIconResId maps
 * each Icon and Illustration constant to its drawable, and NONE, a null receiver and any other
 * ImageSource give null. bindImage calls toIconResId, then passes icons on with the given
 * ImageFilter and sets illustrations as they are. A null id makes bindImage leave the view
 * untouched.
 */
package com.braredor.ui.util

import android.widget.ImageView
import com.braredor.kmm.ui.Icon
import com.braredor.kmm.ui.ImageSource
import com.braredor.kmm.ui.Illustration
import resources.DrawableRes

/**
 * The inner whens have no else branch, so each must be exhaustive: a constant added to Icon or
 * Illustration has to be mapped here before this compiles.
 */
@androidx.annotation.DrawableRes
fun ImageSource?.toIconResId(): Int? {
    return when (this) {
        is Icon -> when (this) {
            // NONE yields null, which bindImage treats like a missing image.
            Icon.NONE -> null
            // IC_PIGGY and IC_BANK share one drawable, so both render the same picture.
            Icon.IC_PIGGY -> DrawableRes.icPiggyBank
            Icon.IC_BANK -> DrawableRes.icPiggyBank
            Icon.IC_BACK -> DrawableRes.icBack
            Icon.IC_CHEVRON -> DrawableRes.icChevron
            Icon.IC_CLOSE -> DrawableRes.icClose
            Icon.IC_DELETE -> DrawableRes.icDelete
            Icon.IC_STAR -> DrawableRes.icStar
            Icon.IC_COMMUNITY -> DrawableRes.icCommunity
            Icon.IC_ADDRESS_BOOK -> DrawableRes.icAddressBook
            Icon.IC_SEARCH -> DrawableRes.icSearch
            Icon.IC_TICK -> DrawableRes.icTick
            Icon.IC_FILTER -> DrawableRes.icFilter
            Icon.IC_INFO -> DrawableRes.icInfo
            Icon.IC_BBS_WO_HAND -> DrawableRes.icBrandWithoutHand
            Icon.IC_BBS_WT_HAND -> DrawableRes.icBrandWithHand
            Icon.IC_DESCRIPTION -> DrawableRes.icDescription
            Icon.IC_BUBBLE -> DrawableRes.icBubble
            Icon.IC_ADD -> DrawableRes.icAdd
            Icon.IC_SEND -> DrawableRes.icSend
            Icon.IC_THUMBS_UP -> DrawableRes.icThumbsUp
            Icon.IC_UPDATE -> DrawableRes.icUpdate
            Icon.IC_UPKEEP -> DrawableRes.icUpkeep
            Icon.IC_BAN -> DrawableRes.icBan
            Icon.IC_UNDER_SIXTEEN -> DrawableRes.icUnderSixteen
            Icon.IC_CAMERA -> DrawableRes.icCamera
            Icon.IC_HELP -> DrawableRes.icHelp
            Icon.IC_WARN -> DrawableRes.icWarn
            Icon.IC_PHONE -> DrawableRes.icPhone
            Icon.IC_LOGOUT -> DrawableRes.icLogout
            Icon.IC_LOCK_VALIDATE -> DrawableRes.icLockValidate
            Icon.IC_LOCK_PRIVATE -> DrawableRes.icLockPrivate
            Icon.IC_TIME_LEFT -> DrawableRes.icTimeLeft
            Icon.IC_EXCLAMATION -> DrawableRes.icExclamation
            Icon.IC_DUPLICATE_USER -> DrawableRes.icDuplicateUser
            Icon.IC_DELETE_USER -> DrawableRes.icDeleteUser
        }
        is Illustration -> when (this) {
            Illustration.ILLU_DISCOUNT -> DrawableRes.illuDiscount
            Illustration.ILLU_STAR -> DrawableRes.illuStar
            Illustration.ILLU_GODPARENTS -> DrawableRes.illuGodparents
            Illustration.ILLU_GODCHILDREN -> DrawableRes.illuGodchildren
            Illustration.ILLU_FAVORITES -> DrawableRes.illuFavorites
            Illustration.ILLU_ADDRESS_BOOK -> DrawableRes.illuAddressBook
            Illustration.ILLU_FACEBOOK -> DrawableRes.illuFacebook
            Illustration.ILLU_ENTERPRISE -> DrawableRes.illuEnterprise
            Illustration.ILLU_SMARTPHONE -> DrawableRes.illuSmartphone
            Illustration.ILLU_HISTORY -> DrawableRes.illuHistory
            Illustration.ILLU_BADGE_PROFILE_EMPTY -> DrawableRes.illuBadgeProfileEmpty
            Illustration.ILLU_BADGE_PROFILE_ANY -> DrawableRes.illuBadgeProfileAny
            Illustration.ILLU_BADGE_CONTACT_EMPTY -> DrawableRes.illuBadgeContactEmpty
            Illustration.ILLU_BADGE_CONTACT_ANY -> DrawableRes.illuBadgeContactAny
            Illustration.ILLU_BADGE_GOLD_EMPTY -> DrawableRes.illuBadgeGoldEmpty
            Illustration.ILLU_BADGE_GOLD_ANY -> DrawableRes.illuBadgeGoldAny
            Illustration.ILLU_BADGE_CHART_EMPTY -> DrawableRes.illuBadgeChartEmpty
            Illustration.ILLU_BADGE_CHART_ANY -> DrawableRes.illuBadgeChartAny
            Illustration.ILLU_BADGE_RESCUE_EMPTY -> DrawableRes.illuBadgeRescueEmpty
            Illustration.ILLU_BADGE_RESCUE_ANY -> DrawableRes.illuBadgeRescueAny
            Illustration.ILLU_CHAT -> DrawableRes.illuChat
            Illustration.ILLU_YOOPALA -> DrawableRes.illuPartner
            Illustration.ILLU_BELL -> DrawableRes.illuBell
            Illustration.ILLU_NETWORK -> DrawableRes.illuNetwork
        }
        // A null receiver maps to null, so this can be chained on an optional source.
        null -> null
        // ImageSource is an open Java interface: any other implementation has no drawable.
        else -> null
    }
}

/**
 * Neither a null image nor a null id (such as the one for Icon.NONE) clears the view, so it keeps
 * whatever it showed before.
 */
fun ImageView.bindImage(image: ImageSource?, filter: ImageFilter) {
    when (image) {
        is Icon -> image.toIconResId()?.also {
            // Icons are loaded as a Drawable and handed with the filter to applyTintAndDrawable.
            applyTintAndDrawable(context.getDrawableCompat(it), filter)
        }
        is Illustration -> image.toIconResId()?.also {
            // Illustrations go straight to setImageResource and ignore the filter.
            setImageResource(it)
        }
        // A null image is skipped. An ImageSource that is neither Icon nor Illustration matches no
        // branch and is skipped too.
        null -> Unit
    }
}
