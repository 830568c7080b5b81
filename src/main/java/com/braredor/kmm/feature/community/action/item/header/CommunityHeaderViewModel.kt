/*
 * Builds the header for one community action item from the current role, the current user and the
 * chosen item's state, and shares it through a replaying flow. loadItem feeds an item id into
 * inputIdFlow. The init pipeline keeps only item states that match that id and contain
 * defaultState, takes their data, and combines it with the role/user pair. Because combine waits
 * for both sides, no header appears before an id is emitted.
 */
package com.braredor.kmm.feature.community.action.item.header

import com.braredor.kmm.client.user.UserRoleManager
import com.braredor.kmm.data.config.ConfigCountLimit
import com.braredor.kmm.ui.DataStore2
import com.braredor.kmm.usecase.UserUseCase
import com.braredor.kmm.usecase.current.CurrentUserUseCase
import com.braredor.kmm.util.debounceAfterFirst
import app.expand.FrontSourceExpand
import app.expand.UserExpand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.launch
import model.ActivityAttributes
import model.InfoRequest
import viewmodel.ScopedViewModel

class CommunityHeaderViewModel constructor(
    userItemUseCase: UserUseCase,
    userRoleManager: UserRoleManager,
    currentUserUseCase: CurrentUserUseCase,
    headerFactory: CommunityActionItemHeaderBuilder,
) : ScopedViewModel() {
    /**
     * Replay of one gives each new collector the latest header at once.
     */
    private val itemsFlow = MutableSharedFlow<CommunityActionItemHeaderData?>(1)
    /**
     * Keeps only the newest id; all holders share itemsFlow, so another loadItem call changes the
     * header for every holder.
     */
    private val inputIdFlow = MutableSharedFlow<Int>(1)
    private val defaultState = FrontSourceExpand(
        front = UserExpand(nameValue = UserExpand.RelationType.User),
        source = UserExpand(nameValue = UserExpand.RelationType.User)
    )

    init {
        val roleUserFlow = userRoleManager.roleStateFlow.combine(currentUserUseCase.flow) { role, user ->
            ModelFromUseCase(role, user)
        }
        // A state passes only if its request is a ConfigCountLimit whose countLimit equals the id.
        // For example, id 7 keeps countLimit 7 and drops 8.
        val itemFlow = userItemUseCase.state.combine(inputIdFlow) { itemState, itemId ->
            itemState.takeIf { (it.request as? ConfigCountLimit)?.countLimit == itemId }
        }.filterNotNull().let { ItemFilterFlow(it) }
        // If the mapped flow completes without emitting, one null still lets the combine build a
        // header.
        val itemMap = ItemMapFlow(itemFlow).onEmpty { emit(null) }
        combine(
            roleUserFlow.debounceAfterFirst(),
            itemMap
        ) { user, item ->
            headerFactory.createHeader(item as InfoRequest?, user.currentUser, user.currentRole)
        }.distinctUntilChanged().onEach {
            itemsFlow.emit(it)
        }.launchIn(scope)
    }

    fun loadItem(input: ItemInput): FlowHolder {
        // The id is emitted asynchronously, so a collector may first get the previous id's header.
        scope.launch {
            inputIdFlow.emit(input.itemId)
        }
        return object : FlowHolder {
            override val flow = itemsFlow
        }
    }

    interface FlowHolder {
        val flow: Flow<Any?>
    }

    class ItemInput(val itemId: Int)
    /**
     * Passes on only each state's data and drops its request.
     */
    private class ItemMapFlow(private val upstream: Flow<DataStore2<*>>) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            upstream.collect(ItemMapCollector(collector))
        }

        class ItemMapCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<DataStore2<*>> {
            override suspend fun emit(value: DataStore2<*>) {
                downstream.emit(value.data)
            }
        }
    }

    /**
     * It is inner so the collector can read defaultState. States whose request value is null or
     * lacks it are skipped.
     */
    private inner class ItemFilterFlow(private val upstream: Flow<DataStore2<*>>) : Flow<DataStore2<*>> {
        override suspend fun collect(collector: FlowCollector<DataStore2<*>>) {
            upstream.collect(ItemFilterCollector(collector))
        }

        inner class ItemFilterCollector(private val downstream: FlowCollector<DataStore2<*>>) : FlowCollector<DataStore2<*>> {
            override suspend fun emit(value: DataStore2<*>) {
                if (value.request.value?.contains(defaultState) == true) {
                    downstream.emit(value)
                }
            }
        }
    }

    /**
     * Pairs the latest role and user so one debounced stream carries both.
     */
    private data class ModelFromUseCase(val currentRole: ActivityAttributes?, val currentUser: InfoRequest?)
}
