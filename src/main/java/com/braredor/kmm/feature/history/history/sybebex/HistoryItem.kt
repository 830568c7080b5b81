/*
 * Models each row of the Sybebex history list as a header, a Sybebex entry, a load row or an error
 * row, each giving a subtitle string that starts with "fennozo_history_bs". Unlike the failed
 * list's entry, a Sybebex entry here carries info, review and pay data. Load and Error return
 * fixed strings, and Error hands back its request params as settings.
 */
package com.braredor.kmm.feature.history.history.sybebex

import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryBSParams
import app.sybebex.summary.SybebexCoverDataUI
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import sybebex.info.CommonFennozoSybebexInfoDataUI
import sybebex.pay.ui.PayBsData
import kotlinx.datetime.LocalDateTime
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.SubtitleProvider

/**
 * getSubtitle builds its string from headerId or sybebexId where present, so two items of one
 * kind with the same id return equal strings.
 */
sealed class HistoryItem : SubtitleProvider {
    data class Header(
        val headerId: String,
        override val headerText: String
    ) : HistoryItem(), HeaderTextProvider {
        /**
         * The getter builds the string on each read; for example, headerId "x" gives
         * "fennozo_history_bs_item_header_x".
         */
        override val subtitle: String get() = "fennozo_history_bs_item_header_$headerId"
    }

    /**
     * Only localEndTime and dayDataUI may be null; sybebexId 7 gives the subtitle
     * "fennozo_history_bs_item_sybebex_7".
     */
    data class Sybebex(
        val sybebexId: Int,
        val localEndTime: LocalDateTime?,
        val coverDataUI: SybebexCoverDataUI,
        val dayDataUI: CommonFennozoSybebexDayDataUI?,
        val infoDataUI: CommonFennozoSybebexInfoDataUI,
        val reviewDataUI: CommonFennozoSybebexReviewDataUI,
        val payBSDataUI: PayBsData
    ) : HistoryItem() {
        override val subtitle: String get() = "fennozo_history_bs_item_sybebex_$sybebexId"
    }

    /**
     * Its only property is Unit, so all Load instances are equal.
     */
    data class Load(
        val obj: Unit = Unit
    ) : HistoryItem(), ExtraData {
        override val subtitle: String get() {
            return "fennozo_history_bs_item_load"
        }
    }

    data class Error(
        val request: GetHistoryBSParams?
    ) : HistoryItem(), ConfigHolder {
        override val subtitle: String get() {
            return "fennozo_history_bs_list_item_error"
        }

        /**
         * Returns the stored request unchanged, null when none was given.
         */
        override val settings: GetHistoryBSParams? get() = request
    }
}
