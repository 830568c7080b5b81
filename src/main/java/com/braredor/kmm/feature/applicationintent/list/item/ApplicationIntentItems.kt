package com.braredor.kmm.feature.applicationintent.list.item

import app.fetch.DataResource2
import app.intent.divider.ApplicationIntentDividerFullDataUI
import app.intent.error.ApplicationIntentListItemError
import app.model.ApplicationIntent
import app.model.Role
import app.model.User
import app.soldenor.SoldeNorItem
import app.soldenor.SoldeNorItemFactory
import appintent.list.ApplicationIntentItemFactory
import appintent.list.ApplicationIntentOtherItem
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig
import com.braredor.kmm.data.config.ApplicationIntentRepositoryConfig.GetParams
import com.braredor.kmm.ui.DataStore2
import relationincommon.RelationInCommonFactory
import relationincommon.RelationInCommonItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.cover.ApplicationIntentPlaceItem

class AlwaysTrueComparator {
    private fun alwaysTrue(
        a: ApplicationIntent,
        b: ApplicationIntent,
    ): Boolean {
        return true
    }

    companion object {
        /**
         * Bound to a fresh instance; the result reports every pair of intents as equal, whatever
         * their fields.
         */
        val instance = AlwaysTrueComparator()::alwaysTrue
    }
}

class AlwaysTrueSecondComparator {
    private fun alwaysTrue(
        a: ApplicationIntent,
        b: ApplicationIntent,
    ): Boolean {
        return true
    }

    companion object {
        val instance = AlwaysTrueSecondComparator()::alwaysTrue
    }
}

class AlwaysTrueThirdComparator {
    private fun alwaysTrue(
        a: ApplicationIntent,
        b: ApplicationIntent,
    ): Boolean {
        return true
    }

    companion object {
        val instance = AlwaysTrueThirdComparator()::alwaysTrue
    }
}

class TrueEmitter {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(true)
    }
}

class FalseEmitter {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}

class FalseEmitterAlt {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        collector.emit(false)
    }
}

class ModelCombiner {
    suspend operator fun invoke(
        role: Role,
        user: User,
    ): ApplicationIntentItems.RoleUserPair {
        return ApplicationIntentItems.RoleUserPair(role, user)
    }
}

class ApplicationIntentListItemMerger {
    suspend operator fun invoke(
        a: ArrayList<Any>,
        b: ArrayList<Any>,
        c: ArrayList<Any>,
    ) = listOf(a, b, c).flatten().toMutableList()
        .let { all ->
            // The list never starts with a divider.
            if (all.firstOrNull() is ApplicationIntentDividerFullDataUI) {
                // Only index 0 is checked, so [divider, x] becomes [x]; an empty merge stays
                // empty.
                all.removeAt(0)
            }
            all
        }
}

class RelationInCommonCreator(
    private val relationInCommonFactory: RelationInCommonFactory,
    private val sybebexId: Int,
    private val model: ApplicationIntentItems.RoleUserPair,
) {
    /**
     * All three creators pass the same sybebexId, user and role, and differ only in the
     * factory.
     */
    fun createItem(it: ApplicationIntent): ApplicationIntentPlaceItem =
        relationInCommonFactory(it, sybebexId, model.currentUser, model.currentRole)
}

class OtherItemCreator(
    private val otherFactory: ApplicationIntentItemFactory,
    private val sybebexId: Int,
    private val model: ApplicationIntentItems.RoleUserPair,
) {
    fun createItem(it: ApplicationIntent): ApplicationIntentPlaceItem =
        otherFactory(it, sybebexId, model.currentUser, model.currentRole)
}

class SoldeNorCreator(
    private val soldeNorFactory: SoldeNorItemFactory,
    private val sybebexId: Int,
    private val model: ApplicationIntentItems.RoleUserPair,
) {
    fun createItem(it: ApplicationIntent): ApplicationIntentPlaceItem =
        soldeNorFactory(it, sybebexId, model.currentUser, model.currentRole)
}

class ConfigItemPicker(
    private val input: ApplicationIntentItems.InputActions,
) {
    // Picks the request of the first error item, else builds one from the first item of each kind.
    suspend operator fun invoke(
        result: Unit,
        list: List<Any?>?,
    ): GetParams? {
        // The error item's request is reused as it is, so no new GetParams is built when an error
        // is present.
        val error = list?.filterIsInstance<ApplicationIntentListItemError>()?.firstOrNull()?.request
        val other = list?.filterIsInstance<ApplicationIntentOtherItem>()?.firstOrNull()
            ?.let { GetParams(input.itemId, "other", it.infoDataUI.id) }
        val relationInCommon = list?.filterIsInstance<RelationInCommonItem>()?.firstOrNull()
            ?.let { GetParams(input.itemId, "relation_in_common", it.info.id) }
        val soldeNor = list?.filterIsInstance<SoldeNorItem>()?.firstOrNull()
            ?.let { GetParams(input.itemId, "smart_alert", it.info.id) }
        // Precedence is fixed: an error's stored request wins, then other, then
        // relation_in_common, then smart_alert; a null or empty list gives null.
        return error ?: other ?: relationInCommon ?: soldeNor
    }
}

class ItemFlow(
    private val flow: Flow<DataStore2>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = flow.collect(ItemFlowCollector(collector))

    class ItemFlowCollector(
        private val collector: FlowCollector<Boolean>,
    ) : FlowCollector<DataStore2> {
        override suspend fun emit(value: DataStore2) {
            // The DataStore2 content is ignored; each upstream value becomes one true, and an
            // empty upstream emits nothing.
            collector.emit(true)
        }
    }
}

class SettingFilterCollector(
    private val collector: FlowCollector<DataResource2>,
) : FlowCollector<DataResource2> {
    // Passes on only the results whose request matches the default config.
    override suspend fun emit(value: DataResource2) {
        // The cast throws if the request is not a GetParams, which fails this emit; non-matching
        // results are dropped without any signal.
        val request = value.request as GetParams
        if (request.value.matches(ApplicationIntentRepositoryConfig.defaultConfig)) {
            collector.emit(value)
        }
    }
}
