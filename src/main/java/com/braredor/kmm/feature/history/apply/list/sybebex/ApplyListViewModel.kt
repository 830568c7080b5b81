package com.braredor.kmm.feature.history.apply.list.sybebex

import com.braredor.kmm.data.config.ApplicationRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import empty.state.EmptyStateBuilder
import app.error.wording.WelreZoMapper
import contentlist.ContentListFactory
import contentload.ContentLoadFactory
import app.fetch.DataResource
import app.history.apply.HistoryApplyItemFactory
import itemerror.ItemErrorFactory
import apply.history.ui.ApplyHistoryItemFactory
import apply.list.sections.ApplySectionMapper
import iteminactive.ApplyListItemFactory
import itemload.ItemLoadFactory
import app.sybebex.section.SectionItemFactory
import app.history.apply3.ApplyListMapper
import history.apply.ApplyListFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import app.model.Application2
import app.model.Role
import app.model.User

internal class ApplyListViewModel {
    class StateCombiner {
        /**
         * The stores are passed to AllItems positionally and in a different order than they arrive
         * here, so both argument lists must stay aligned.
         */
        suspend operator fun invoke(
                activeState: DataStore2,
                archivedState: DataStore2,
                withdrawState: DataStore2,
                needToConfirmState: DataStore2,
        ) = AllItems(needToConfirmState, activeState, withdrawState, archivedState)
    }

    class ModelCombiner {
        suspend operator fun invoke(
            currentRole: Role,
            currentUser: User
        ) = ModelFromUseCase(
            currentRole, currentUser
        )
    }

    class ListStateBuilder(
            private val itemNeedToConfirmFactory: ApplyListMapper,
            private val itemActiveFactory: HistoryApplyItemFactory,
            private val itemWithdrawFactory: ApplyListFactory,
            private val itemInactiveFactory: ApplyListItemFactory,
            private val itemMoreFactory: SectionItemFactory,
            private val itemLoadFactory: ItemLoadFactory,
            private val itemExpandFactory: ApplyHistoryItemFactory,
            private val contentListFactory: ContentListFactory,
            private val contentLoadFactory: ContentLoadFactory,
            private val contentErrorFactory: WelreZoMapper,
            private val itemErrorFactory: ItemErrorFactory,
            private val contentEmptyFactory: EmptyStateBuilder,
            private val itemHeaderFactory: ApplySectionMapper
    ) {
        suspend operator fun invoke(
            allItems: AllItems,
            showActiveSection: Boolean,
            showWithdrawSection: Boolean,
            showArchivedSection: Boolean,
            data: ModelFromUseCase
        ): ActionDispatcher {


            // The need-to-confirm and active sections are always expanded. The withdrawn and
            // archived sections follow their flags. showActiveSection never controls expansion; it
            // is only passed on to the content factories.
            val needToConfirmSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "need_to_confirm",
                allItems.needToConfirmItems,
                true
            ) {
                itemNeedToConfirmFactory.toListItem(it, it.sybebex, data.currentUser)
            }

            val activeSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "active",
                allItems.activeItems,
                true
            ) {
                itemActiveFactory.createListItem(it, it.sybebex, it.sybebex?.joinedApplicationIntent, null, data.currentUser)
            }
            val archiveSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "inactive",
                allItems.inactiveItems,
                showArchivedSection
            ) {
                itemInactiveFactory.createListItem(it, it.sybebex, data.currentUser)
            }

            val withdrawSection = buildSection(
                itemLoadFactory, itemErrorFactory, itemMoreFactory,
                data, itemExpandFactory,
                "withdrawn",
                allItems.withdrawItems,
                showWithdrawSection
            ) {
                itemWithdrawFactory.buildListItem(it, it.sybebex, data.currentUser)
            }

            // The screen order is need-to-confirm, active, withdrawn, inactive, which is not the
            // order the sections are built in. Each non-empty section is preceded by its header,
            // and an empty section is dropped together with its header.
            val sections = listOf(
                    needToConfirmSection.takeIf { it.isNotEmpty() }?.let { listOf(itemHeaderFactory.toSectionItem("need_to_confirm")) + needToConfirmSection },
                    activeSection.takeIf{ it.isNotEmpty() }?.let{ listOf(itemHeaderFactory.toSectionItem("active")) + activeSection },
                    withdrawSection.takeIf { it.isNotEmpty() }?.let{ listOf(itemHeaderFactory.toSectionItem("withdrawn")) + withdrawSection },
                    archiveSection.takeIf{ it.isNotEmpty() }?.let{ listOf(itemHeaderFactory.toSectionItem("inactive")) + archiveSection },
            ).filterNotNull().flatten()

            // Loading outranks error. If any store is still loading, the screen counts as loading
            // even when another store has already failed.
            val globalStatus = when {
                allItems.needToConfirmItems.status == DataStatus.LoadingStatus
                        || allItems.activeItems.status == DataStatus.LoadingStatus
                        || allItems.withdrawItems.status == DataStatus.LoadingStatus
                        || allItems.inactiveItems.status == DataStatus.LoadingStatus ->
                    DataStatus.LoadingStatus

                allItems.needToConfirmItems.status == DataStatus.ErrorStatus
                        || allItems.activeItems.status == DataStatus.ErrorStatus
                        || allItems.withdrawItems.status == DataStatus.ErrorStatus
                        || allItems.inactiveItems.status == DataStatus.ErrorStatus ->
                    DataStatus.ErrorStatus

                else -> DataStatus.SuccessStatus
            }

            // A store without data adds 0. For example, totals of 2, none, 0 and 5 give 7.
            val totalCount = (
                    (allItems.needToConfirmItems.data?.totalCount ?: 0) +
                            (allItems.activeItems.data?.totalCount ?: 0) +
                            (allItems.withdrawItems.data?.totalCount ?: 0) +
                            (allItems.inactiveItems.data?.totalCount ?: 0)
                    )

            // Only an empty list falls back to a whole-screen error, load or empty state. Once any
            // section has items, the list is shown even if other sections are still loading or
            // have failed.
            return when {
                sections.isEmpty() -> {
                    when (globalStatus) {
                        DataStatus.ErrorStatus -> {
                            // The error shown is the first one found in the order need-to-confirm,
                            // active, withdrawn, inactive. It can be null if the failing store
                            // holds none.
                            val errorType = allItems.needToConfirmItems.error
                                ?: allItems.activeItems.error
                                ?: allItems.withdrawItems.error
                                ?: allItems.inactiveItems.error
                            contentErrorFactory.buildErrorState(showActiveSection, errorType)
                        }

                        DataStatus.LoadingStatus ->
                            contentLoadFactory.createLoadState()

                        DataStatus.SuccessStatus -> {
                            // Having nothing to show does not count as empty while the stores
                            // report a non-zero total, so the load state stays in that case.
                            if (totalCount == 0) {
                                contentEmptyFactory.createEmptyState(showActiveSection)
                            } else {
                                contentLoadFactory.createLoadState()
                            }
                        }
                    }
                }

                else ->
                    contentListFactory.createListItem(showActiveSection, sections)
            }
        }

        // Builds the items of one section: its entries (or a single expand item when collapsed),
        // followed by a load, error or "more" item depending on the section's status.
        private fun buildSection(
            itemLoadFactory: ItemLoadFactory,
            itemErrorFactory: ItemErrorFactory,
            itemMoreFactory: SectionItemFactory,
            data: ModelFromUseCase,
            itemExpandFactory: ApplyHistoryItemFactory,
            sectionKey: String,
            sectionState: DataStore2,
            isExpanded: Boolean,
            transform: (Application2) -> ApplyListItems?
        ): List<Any> {

            val dataList = sectionState.data
            val info = dataList?.data ?: emptyList()
            return (
                    (if (isExpanded) {
                        // Entries for which the transform returns null are left out of the
                        // section.
                        info.mapNotNull(transform)
                    } else {
                        // A collapsed section shows a single expand item carrying the total count.
                        // With no data list it shows nothing here, only the status item that may
                        // follow.
                        listOf(dataList?.let {
                            itemExpandFactory.createSectionItem(
                                sectionKey,
                                it.totalCount
                            )
                        })
                    }) + when (sectionState.status) {
                DataStatus.LoadingStatus -> {
                    // Load and error items appear only while the section has no data, so entries
                    // that are already loaded are not followed by a spinner or an error row.
                    if (dataList == null || !DataList.hasData(dataList)) {
                        itemLoadFactory.createLoadItem()
                    } else null
                }

                DataStatus.ErrorStatus -> {
                    if (dataList == null || !DataList.hasData(dataList)) {
                        // The error item receives the request only when it is a GetParams; any
                        // other request is passed as null.
                        itemErrorFactory.createErrorItem(sectionState.request as? ApplicationRepositoryConfig.GetParams)
                    } else null
                }

                DataStatus.SuccessStatus -> {
                    if (dataList == null || !DataList.hasData(dataList)) {
                        if (isExpanded) {
                            itemMoreFactory.createSectionItem(
                                sectionKey, info.first(),
                                info.size,
                                dataList?.totalCount,
                                data.currentUser?.id
                            )
                        } else null
                    } else null
                }
            }).filterNotNull()
        }
    }
    // Only the resources produced by a withdraw request.
    class ShowFilteredFlow(private val source: Flow<DataResource>) : Flow<DataResource> by source.filter(
        predicate = { it.request is ApplicationRepositoryConfig.PutWithdrawParams }
    )
    // Only the resources produced by an info update request.
    class OtherFilteredFlow(private val source: Flow<DataResource>) : Flow<DataResource> by source.filter(
        predicate = { it.request is ApplicationRepositoryConfig.PutInfoParams }
    )
}
