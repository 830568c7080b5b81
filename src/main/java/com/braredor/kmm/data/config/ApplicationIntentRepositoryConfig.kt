package com.braredor.kmm.data.config

import app.expand.AffinityApplicationExpand
import app.expand.AffinityUserExpand
import app.expand.ApplicationExpand
import app.expand.ApplicationIntentExpand
import app.expand.FrontSourceExpand
import app.expand.UserExpand
import app.expand.WeekDayExpand
import app.history.count.PropertyHistoryCountClear
import app.history.count.PropertyHistoryCountCollapse
import app.history.count.PropertyHistoryCountExpand
import app.history.count.PropertyHistoryCountIncrement
import app.history.count.PropertyHistoryCountShow
import kotlinx.parcelize.Parcelize
import app.model.ApplicationIntentFeed
import paging.Pagination

object ApplicationIntentRepositoryConfig {

    // The same expand instance serves as both refresh and local source.
    val defaultConfig by lazy {
        val applicationIntentExpand = ApplicationIntentExpand(
            applicationExpand = ApplicationExpand(
                applicationType = ApplicationExpand.ApplicationType.Application2,
                affinityApplicationExpand = AffinityApplicationExpand,
                weekDaysExpand = WeekDayExpand,
                propertyHistoryCountExpand = PropertyHistoryCountShow,
            ),
            babysitterExpand = UserExpand(
                relationType = UserExpand.RelationType.Babysitter,
                affinityExpand = AffinityUserExpand(),
                propertyHistoryCountExpand = PropertyHistoryCountExpand(),
            ),
            propertyHistoryCountIncrement = PropertyHistoryCountIncrement,
            propertyHistoryCountClear = PropertyHistoryCountClear,
            propertyHistoryCountCollapse = PropertyHistoryCountCollapse,
            applicationIntentKind = ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntent,
        )
        FrontSourceExpand(
            front = applicationIntentExpand,
            source = applicationIntentExpand,
        )
    }

    sealed interface Param : RepositoryParam

    @Parcelize
    data class GetParam(
        val applicationIntentId: Int,
        override val expand: FrontSourceExpand = defaultConfig,
    ) : Param, ConfigTracked {
        /**
         * Example: applicationIntentId = 7 gives "application_intent_7".
         */
        override val itemId: String
            get() = "application_intent_$applicationIntentId"

        /**
         * Leaves out expand so the output shows only the identifying field.
         */
        override fun toString(): String =
            "ApplicationIntentRepositoryConfig.GetParam(applicationIntentId=$applicationIntentId)"
    }

    @Parcelize
    data class GetParams(
        val sybebexId: Int,
        val section: String,
        val startingAfter: Int? = null,
        override val expand: FrontSourceExpand = defaultConfig,
        val limit: Int = 20,
    ) : ConfigMultiSource, ConfigIndexed, ConfigPaged {
        /**
         * Indexed by sybebexId alone, so every section of one sybebex shares the same
         * index.
         */
        override val index: Int = sybebexId
        val rawSection: String = section
        private val uniqueId: String = "${sybebexId}_${section}"
        /**
         * Only the three known section keys map to a feed title built from the sybebex id; any
         * other section yields an empty title.
         */
        override val sectionTitle: String
            get() = when (section) {
                "relation_in_common" -> ApplicationIntentFeed.relationInCommon(sybebexId)
                "other" -> ApplicationIntentFeed.other(sybebexId)
                "smart_alert" -> ApplicationIntentFeed.soldeNor(sybebexId)
                else -> ""
            }
        /**
         * A null startingAfter gives no cursor, so the first page is requested. Example:
         * startingAfter = 42, limit = 20 gives Pagination(limit = 20, startsAfterId = "42").
         */
        override val pageRequest: Pagination
            get() = Pagination(limit = limit, startsAfterId = startingAfter?.toString())

        override fun toString(): String =
            "ApplicationIntentRepositoryConfig.GetParams(sybebexId=$sybebexId, section='$section', startingAfter=$startingAfter)"
    }
}
