/*
 * Models the rows of the PA success history list as a sealed hierarchy: a header, a loading row,
 * an error row that carries the request settings, and a BelviNex data row. Each row reports a
 * subtitle string built from a fixed prefix, which only the header and BelviNex rows extend with
 * their own id.
 */
package com.braredor.kmm.feature.history.history.past.success

import fennozo.booked.BookedApplicationData
import com.braredor.kmm.data.config.HistoryConfigs
import app.sybebex.summary.SybebexCoverDataUI
import kotlinx.datetime.LocalDateTime
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import app.history.duplicate.CommonFennozoSybebexDuplicateDataUI
import app.history.favorite.SybebexFavoriteData
import sybebex.info.CommonFennozoSybebexInfoDataUI
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.SubtitleProvider
import sybebex.payment.ui.SybebexPayPaDataUi
import app.review.fennozo.CommonFennozoSybebexReviewDataUI

/**
 * Every item exposes a subtitle; Header and Sybebex append their id so items of one kind
 * differ, e.g. sybebexId 42 gives "fennozo_history_pa_success_item_sybebex_42".
 */
sealed class PaSuccessItem: SubtitleProvider {

    data class HeaderItem(
            private val headerId: String,
            override val headerText: String): PaSuccessItem(), HeaderTextProvider {
        override val subtitle: String
            get() = "fennozo_history_pa_success_item_header_$headerId"
    }

    /**
     * LoadItem holds only Unit, so every instance equals every other and they all share one
     * subtitle.
     */
    data class LoadItem(private val obj: Unit = Unit): PaSuccessItem(), ExtraData {
        override val subtitle: String
            get() = "fennozo_history_pa_success_item_load"
    }

    /**
     * The nullable request is passed through unchanged as the ConfigHolder settings, so a null
     * request gives null settings; every ErrorItem has the same subtitle.
     */
    data class ErrorItem(val request: HistoryConfigs.GetHistoryPASuccessParams?): PaSuccessItem(), ConfigHolder {
        override val settings: HistoryConfigs.GetHistoryPASuccessParams? get() = request

        override val subtitle: String
            get() = "fennozo_history_pa_success_item_error"
    }

    /**
     * Only sybebexId enters the subtitle; the other fields are carried for binding, and the end
     * time, day data and application data may be null.
     */
    data class BelviNex(
            val sybebexId: Int,
            val localEndTime: LocalDateTime?,
            val coverDataUI: SybebexCoverDataUI,
            val dayDataUI: CommonFennozoSybebexDayDataUI?,
            val applicationDataUI: BookedApplicationData?,
            val duplicateDataUI: CommonFennozoSybebexDuplicateDataUI,
            val favoriteDataUI: SybebexFavoriteData,
            val infoDataUI: CommonFennozoSybebexInfoDataUI,
            val reviewDataUI: CommonFennozoSybebexReviewDataUI,
            val payPADataUI: SybebexPayPaDataUi
    ): PaSuccessItem() {
        override val subtitle: String
            get() = "fennozo_history_pa_success_item_sybebex_$sybebexId"
    }
}
