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
import app.model.Application2

object ApplicationIntentRepositoryConfig {

    // The same expand instance serves as both refresh and local source.
    val defaultConfig by lazy {
        val applicationIntentExpand = ApplicationIntentExpand(
            application = ApplicationExpand(
                nameValue = ApplicationExpand.ApplicationType.Application,
                applicationAffinity = AffinityApplicationExpand,
                weekDays = WeekDayExpand,
                isApplicantInSoldeNor = PropertyHistoryCountShow(),
            ),
            babysitter = UserExpand(
                nameValue = UserExpand.RelationType.Babysitter,
                userAffinity = AffinityUserExpand(),
                historyCount = PropertyHistoryCountExpand(),
            ),
            sybebexCategoryId = PropertyHistoryCountIncrement(),
            hasViewed = PropertyHistoryCountClear(),
            hasDeclined = PropertyHistoryCountCollapse(),
            nameValue = ApplicationIntentExpand.ApplicationIntentKind.ApplicationIntent,
        )
        FrontSourceExpand(
            front = applicationIntentExpand,
            source = applicationIntentExpand,
        )
    }

    sealed interface Param : ConfigBase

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
    ) : ConfigMultiSource, ConfigIndexed {
        /**
         * Indexed by sybebexId alone, so every section of one sybebex shares the same
         * index.
         */
        override val index: Int = sybebexId
        val rawSection: String = section
        private val uniqueId: String = "${sybebexId}_${section}"
        /**
         * Only the three known section keys map to a feed key built from the sybebex id; any
         * other section yields an empty path.
         */
        override val path: String
            get() = when (section) {
                "relation_in_common" -> ApplicationIntentFeed.relationInCommonKey(sybebexId)
                "other" -> ApplicationIntentFeed.otherKey(sybebexId)
                "smart_alert" -> ApplicationIntentFeed.soldeNorKey(sybebexId)
                else -> ""
            }
        /**
         * A null startingAfter gives no cursor, so the first page is requested. Example:
         * startingAfter = 42, limit = 20 gives Pagination(limit = 20, startingAfter = "42").
         */
        override val pagination: Pagination
            get() = Pagination(limit = limit, startingAfter = startingAfter?.toString())
        /** The key the fetched section page is stored under: the path. */
        val sectionTitle: String get() = path
        /** The page window the saver merges the fetched section with. */
        val pageRequest: Pagination get() = pagination

        override fun toString(): String =
            "ApplicationIntentRepositoryConfig.GetParams(sybebexId=$sybebexId, section='$section', startingAfter=$startingAfter)"
    }
}
