/*
 * Models the kinds of items a home list can hold, each giving a subtitle string built from a fixed
 * prefix. Some kinds also implement an extra interface: the error item exposes its page params as
 * settings, the header item supplies header text, and the load item marks itself as extra data.
 * Callers can match on the sealed type to reach each kind's fields.
 */
package com.braredor.kmm.feature.home.flows

import app.sybebex.display.SybebexUiData
import app.sybebex.summary.SybebexCoverDataUI
import app.details.contact.ContactItem
import app.dialog7.DialogAction
import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import app.fennozo.sybebex2.SybebexStateDataUI
import app.history.favorite.SybebexFavoriteData
import app.review.fennozo.CommonFennozoSybebexReviewDataUI
import app.seenby.SeenByData
import sybebex.payment.ui.SybebexPayPaDataUi
import com.braredor.kmm.data.config.HomeRepositoryConfig
import details.item.factory.BaseCardItemDataUI
import feature.history.unbooked.HistoryApplicationUnbookedDataUI
import fennozo.booked.BookedApplicationData
import kotlinx.datetime.LocalDateTime
import ui.text.ConfigHolder
import ui.text.ExtraData
import ui.text.HeaderTextProvider
import ui.text.SubtitleProvider

/**
 * Each item reports a subtitle. Only Sybebex and Card put an id in it, so all items of any
 * other kind share one fixed subtitle.
 */
sealed class HomePaItem2 : SubtitleProvider {

    /**
     * The settings getter returns request itself, so an error item built with a null request
     * reports null settings.
     */
    data class ErrorItem(val request: HomeRepositoryConfig.PageParams?) : HomePaItem2(), ConfigHolder {
        override val subtitle: String get() = "home_pa_item_error"
        override val settings: HomeRepositoryConfig.PageParams? get() = request
    }

    /**
     * Because obj defaults to Unit, every default-built load item is equal to every other under
     * data-class equality.
     */
    data class LoadItem(val obj: Unit = Unit) : HomePaItem2(), ExtraData {
        override val subtitle: String
            get() = "home_pa_item_load"
    }

    /**
     * Only sybebexId feeds the subtitle, but all fields take part in data-class equality, so two
     * items that differ only in favoriteDataUI are unequal yet report the same subtitle.
     */
    data class BelviNex(
        val sybebexId: Int,
        val localStartTime: LocalDateTime?,
        val coverDataUI: SybebexCoverDataUI,
        val stateDataUI: SybebexStateDataUI,
        val dayDataUI: CommonFennozoSybebexDayDataUI?,
        val favoriteDataUI: SybebexFavoriteData?,
        val contactDataUI: ContactItem?,
        val applicationBookedDataUI: BookedApplicationData?,
        val applicationUnbooked1DataUI: HistoryApplicationUnbookedDataUI?,
        val applicationUnbooked2DataUI: HistoryApplicationUnbookedDataUI?,
        val reviewDataUI: CommonFennozoSybebexReviewDataUI,

        val payPADataUI: SybebexPayPaDataUi,
        val seenByDataUI: SeenByData?,
        val seeApplicationsDataUI: SybebexUiData?,

        ) : HomePaItem2() {
        /**
         * Sybebex id 42 gives "home_pa_item_sybebex_42". Two items with the same id share
         * a subtitle.
         */
        override val subtitle: String
            get() = "home_pa_item_sybebex_$sybebexId"
    }

    data class CardItem(val cardDataUI: BaseCardItemDataUI) : HomePaItem2() {
        /**
         * The id is read from the nested cardData, so card id 7 gives "home_pa_item_card_7".
         */
        override val subtitle: String get() = "home_pa_item_card_${cardDataUI.cardData.cardId}"
    }

    /**
     * The constructor property fulfils HeaderTextProvider directly; headers with different text
     * still report one subtitle.
     */
    data class HeaderItem(override val headerText: String) : HomePaItem2(), HeaderTextProvider {
        override val subtitle: String
            get() = "home_pa_item_header"
    }

    data class IntroItem(
        val introTitleText: String,
        val introDescriptionText: String,
        val introButtonText: String,
        val introRoad: DialogAction.PostSybebex
    ) : HomePaItem2() {
        /**
         * The subtitle is fixed, while equality compares all four fields, introRoad included.
         */
        override val subtitle: String
            get() = "home_pa_item_intro"
    }

}
