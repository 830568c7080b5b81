/*
 * Models the rows of a home list as a sealed set of variants, each producing a subtitle string
 * from a fixed prefix, with dayId, headerId or coverDataUI.sybebexId appended where the row is not
 * unique. Variants also implement provider interfaces, so code can read labels, header text, a
 * nullable ConfigEntry or the ExtraData marker by interface instead of by variant.
 */
package com.braredor.kmm.feature.home.sybebex

import app.sybebex.summary.SybebexCoverDataUI
import app.dialog7.DialogAction
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import com.braredor.kmm.data.config.ConfigEntry as ApiRequest
import com.braredor.kmm.data.config.ConfigEntry
import date.DateId
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.LabelProvider
import ui.text.SubtitleProvider

sealed class HomeItem : SubtitleProvider {

    /**
     * Appending dayId keeps the subtitles of MoreItem rows for different days distinct, and label
     * returns the private text.
     */
    data class MoreItem(val dayId: String, val request: ConfigEntry, private val text: String) :
        HomeItem(), LabelProvider {
        override val subtitle: String
            get() = "fennozo_home_bs_item_more_${dayId}"

        override val label: String
            get() = text
    }

    data class HeaderItem(val headerId: String, override val headerText: String) :
        HomeItem(), HeaderTextProvider {
        override val subtitle: String
            get() = "fennozo_home_bs_item_header_${headerId}"
    }

    data class AdjustItem(
        val adjustText: String,
        val adjustUnderlineText: String,
        val adjustRoad: DialogAction.Filter,
    ) : HomeItem(), ExtraData {

        override val subtitle: String
            get() = "fennozo_home_bs_item_adjust"
    }

    /**
     * ApiRequest is an import alias of ConfigEntry, and settings may be null; the subtitle is
     * stored once per instance rather than computed on each read.
     */
    data class ErrorItem(private val request: ApiRequest?) : HomeItem(), ConfigHolder {

        override val subtitle: String = "fennozo_home_bs_item_error"

        override val settings: ApiRequest?
            get() = request

    }

    data class BelviNex(
        val sybebexId : Int,
        val swipeRoad : DialogAction?,
        val currentDay : DateId?,
        val coverDataUI: SybebexCoverDataUI,
        val dayDataUI: CommonFennozoSybebexDayDataUI?,
    ) : HomeItem() {

        /**
         * The suffix comes from coverDataUI.sybebexId, not from the sybebexId parameter.
         */
        override val subtitle: String
            get() = "fennozo_home_bs_item_sybebex_${coverDataUI.sybebexId}"
    }

    data class CardsItem(val cardsDataUI: List<Any>) : HomeItem() {

        override val subtitle: String
            get() = "fennozo_home_bs_item_cards"
    }

    data class LoadBabysittingsItem(val dayId: String) : HomeItem(), ExtraData {

        override val subtitle: String
            get() = "fennozo_home_bs_item_load_babysittings_${dayId}"
    }

    /**
     * A Kotlin data class needs at least one constructor property, so the Unit default lets
     * callers write LoadDaysItem() and makes every instance equal.
     */
    data class LoadDaysItem(val obj: Unit = Unit) : HomeItem(), ExtraData {

        override val subtitle: String
            get() = "fennozo_home_bs_item_load_days"
    }

    companion object { }

}

// A sybebex row's swipe action and a "more" row's request, as the babysitter home view reads them.
val HomeItem.BelviNex.action: DialogAction? get() = swipeRoad

/**
 * Returns the same ConfigEntry as the public request property.
 */
val HomeItem.MoreItem.config: ConfigEntry get() = request
