/*
 * Models the rows of a booked list as a closed set of item kinds, each supplying a subtitle
 * through SubtitleProvider. Booked entries carry their id and display data, an error row keeps its
 * request params, a loading row carries nothing and a header row exposes its text. Booked and
 * header subtitles embed their ids, while error and load rows use fixed strings.
 */
package com.braredor.kmm.feature.history.book.list.sybebex

import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.feature.fennozo.common.sybebex.calendar.SybebexCalendarItem
import app.details.contact.ContactItem
import app.sybebex.summary.SybebexCoverDataUI
import kotlinx.datetime.LocalDateTime
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.SubtitleProvider
import app.feature.map.MapData
import sybebex.pay.ui.PayBsData
import app.review.fennozo.CommonFennozoSybebexReviewDataUI

sealed class BookItem: SubtitleProvider {

    data class BelviNex(
        val sybebexId: Int,
        val startTime: LocalDateTime?,
        val coverDataUI: SybebexCoverDataUI,
        val dayDataUI: CommonFennozoSybebexDayDataUI?,
        val mapDataUI: MapData,
        val calendarDataUI: SybebexCalendarItem,
        val contactDataUI: ContactItem?,
        val reviewDataUI: CommonFennozoSybebexReviewDataUI,
        val payBSDataUI: PayBsData,
    ) : BookItem() {
        /**
         * Built from the id, so distinct ids give distinct subtitles; id 42 gives
         * "fennozo_booked_bs_item_sybebex_42".
         */
        override val subtitle: String
            get() = "fennozo_booked_bs_item_sybebex_$sybebexId"
    }

    /**
     * The request may be null; settings returns that same value.
     */
    data class ErrorItem(val request: HomeRepositoryConfig.GetHomeBSBookedParams?) : BookItem(),
        ConfigHolder {
        override val subtitle: String
            get() = "fennozo_booked_bs_list_item_error"

        override val settings: HomeRepositoryConfig.GetHomeBSBookedParams?
            get() = request

    }

    /**
     * Since obj defaults to Unit, every LoadItem equals every other one.
     */
    data class LoadItem(val obj: Unit = Unit) : BookItem(), ExtraData {
        override val subtitle: String
            get() = "fennozo_booked_bs_item_load"
    }

    data class HeaderItem(
        val headerId: String,
        override val headerText: String,
    ) : BookItem(), HeaderTextProvider {
        /**
         * Header "a" gives "fennozo_booked_bs_item_header_a".
         */
        override val subtitle: String
            get() = "fennozo_booked_bs_item_header_$headerId"
    }
}
