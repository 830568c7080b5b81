/*
 * Builds the home screen list in a fixed order: intro wording, one state item per Sybebex, an
 * optional header with one card per category, and an optional trailing load or error item. Each
 * Sybebex item gets action statuses looked up by id in two pair lists, plus a reviewed flag from
 * the ended ids.
 */
package com.braredor.kmm.feature.home.flows

import itemerror.ItemErrorFactory
import app.home.applications.HomeStateBuilder
import app.home.card.HomeCardFactory
import app.model.Sybebex
import app.model.Card
import app.strings.ItemHeaderFactory
import app.wording.WordingProvider
import com.braredor.kmm.data.config.HomeRepositoryConfig
import com.braredor.kmm.ui.DataList
import com.braredor.kmm.ui.DataStatus
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.ui.UIStatus
import itemload.ItemLoadFactory

internal class HomeListBuilder(
    private val itemLoadFactory: ItemLoadFactory,
    private val itemErrorFactory: ItemErrorFactory,
    private val itemIntroFactory: WordingProvider,
    private val itemHeaderFactory: ItemHeaderFactory,
    private val itemSybebexFactory: HomeStateBuilder,
    private val itemCardFactory: HomeCardFactory,
) {
    suspend operator fun invoke(
        model: HomeViewModel.ModelFromUseCase,
        sybebexState: DataStore2<DataList>,
        cardState: DataStore2<DataList>,
        sybebexIdsEnded: List<Int>,
        cardActionIds: Pair<List<Pair<UIStatus, Int>>, List<Pair<UIStatus, Int>>>,
    ) : List<Any?> {

        // Pairs matched against sybebexId.
        val otherActionIds = cardActionIds.first
        // Pairs matched against babysitterId, not sybebexId.
        val ownActionIds = cardActionIds.second
        // Holds the mixed item types from the different factories in display order.
        val items = mutableListOf<Any?>()

        // Null data yields no sybebex items rather than failing.
        val babysittings =
            sybebexState.data?.data?.filterIsInstance<Sybebex>()?.map { sybebex ->
                val otherActionStatus = otherActionIds.firstOrNull { (_, id) -> id == sybebex.sybebexId }
                // A null babysitterId gives no favorite status. Only the first matching pair
                // counts, so later pairs with the same id are ignored.
                val ownActionStatus = sybebex.babysitterId?.let { babysitterId ->
                    ownActionIds.firstOrNull { (_, id) -> id == babysitterId }
                }

                // Example: sybebexId 7 with otherActionIds [(s, 7)] and sybebexIdsEnded [7] gives
                // status s and isReviewed true. The model's creditCardId is passed as count.
                itemSybebexFactory.createState(
                    sybebex = sybebex,
                    status = otherActionStatus?.first,
                    favoriteStatus = ownActionStatus?.first,
                    isReviewed = sybebexIdsEnded.contains(sybebex.sybebexId),
                    user = model.user,
                    role = model.role,
                    count = model.creditCardId,
                )
            }?.toMutableList() ?: mutableListOf()

        // One card per category: the first of each group.
        val cards =
            cardState.data?.data
                ?.filterIsInstance<Card>()?.groupBy { it.category }
                ?.map { (_, cards) -> cards.firstOrNull() }
                ?.mapNotNull { card ->
                    card?.let { itemCardFactory.createCard(it, model.user, model.role) }
                }

        // Trailing loading or error item, left out when the screen content is empty.
        val status =
            if(sybebexState.status != DataStatus.LoadingStatus && cardState.status != DataStatus.LoadingStatus) {
                // This branch runs only when neither source is loading.
                when (sybebexState.status) {
                    DataStatus.LoadingStatus -> null
                    // The error item gets the request only when it is a GetHomePAParams; any other
                    // request type passes null.
                    DataStatus.ErrorStatus -> {
                        sybebexState.takeUnless {
                            sybebexState.data?.let(DataList.DataListCompanion::isEmpty) == true
                        }?.let {
                            itemErrorFactory.create(sybebexState.request as? HomeRepositoryConfig.GetHomePAParams)
                        }
                    }
                    // A settled success still appends a load item, unless the sybebex data is
                    // empty.
                    DataStatus.SuccessStatus -> {
                        sybebexState.takeUnless {
                            sybebexState.data?.let(DataList.DataListCompanion::isEmpty) == true
                        }?.let {
                            itemLoadFactory.create()
                        }
                    }
                }
            } else {
                // While either source is loading, a load item is appended. Null sybebex data still
                // gets one, because the emptiness check is true only for non-null empty data.
                sybebexState.takeUnless {
                    sybebexState.data?.let(DataList.DataListCompanion::isEmpty) == true
                }?.let {
                    itemLoadFactory.create()
                }
            }

        // The intro item always comes first, even when every other section is empty.
        items += itemIntroFactory.buildWording(model.user)
        items.addAll(babysittings)
        // The header appears only with at least one card. Cards are null when the card data is
        // null.
        if(!cards.isNullOrEmpty()) {
            items += itemHeaderFactory.create()
            items.addAll(cards)
        }
        // Status is null when the sybebex data is empty, so no trailing item is added.
        status?.let { items += it }
        return items
    }
}
