/*
 * Models each row a failed-history list can show: a header, a Sybebex entry, a load row or an
 * error row, each giving a subtitle string that starts with "fennozo_history_pa_failed". Load and
 * Error use fixed strings, so every Load instance has the same subtitle, and so does every Error.
 */
package com.braredor.kmm.feature.history.history.pa.fail

import com.braredor.kmm.data.config.HistoryConfigs.GetHistoryPAFailedParams
import app.sybebex.summary.SybebexCoverDataUI
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import app.history.duplicate.CommonFennozoSybebexDuplicateDataUI
import kotlinx.datetime.LocalDateTime
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.SubtitleProvider

/**
 * Header and Sybebex subtitles embed their id, so repeated ids yield repeated subtitle
 * strings.
 */
sealed class FailedHistoryItem : SubtitleProvider {
    data class Header(
        val headerId: String,
        override val headerText: String
    ) : FailedHistoryItem(), HeaderTextProvider {
        /**
         * The getter builds the string on each read; for example, headerId "a1" gives
         * "fennozo_history_pa_failed_item_header_a1".
         */
        override val subtitle: String get() = "fennozo_history_pa_failed_item_header_$headerId"
    }

    /**
     * Only localEndTime and dayDataUI may be null; sybebexId 42 yields the subtitle suffix
     * "_sybebex_42".
     */
    data class Sybebex(
        val sybebexId: Int,
        val localEndTime: LocalDateTime?,
        val coverDataUI: SybebexCoverDataUI,
        val dayDataUI: CommonFennozoSybebexDayDataUI?,
        val duplicateDataUI: CommonFennozoSybebexDuplicateDataUI,
    ) : FailedHistoryItem() {
        override val subtitle: String get() = "fennozo_history_pa_failed_item_sybebex_$sybebexId"
    }

    /**
     * Its only property is Unit, so any two Load instances are equal and have the same hash.
     */
    data class Load(
        val obj: Unit = Unit
    ) : FailedHistoryItem(), ExtraData {
        override val subtitle: String get() {
            return "fennozo_history_pa_failed_item_load"
        }
    }

    data class Error(
        val request: GetHistoryPAFailedParams?
    ) : FailedHistoryItem(), ConfigHolder {
        override val subtitle: String get() {
            return "fennozo_history_pa_failed_list_item_error"
        }

        /**
         * Returns the request this row was built with, unchanged, and is null when built without
         * one.
         */
        override val settings: GetHistoryPAFailedParams? get() = request

    }
}
