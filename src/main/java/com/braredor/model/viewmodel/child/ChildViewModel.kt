/*
 * Keeps a list of children plus the ids the user has excluded from it, and turns both into a
 * diffed card state for a RecyclerView. Repository data, error and message events are merged,
 * filtered through DataResource.shouldEmit and debounced. Each event that gets through reloads the
 * children from userChildManager. A change to the children or to selectedIds recomputes pendingIds
 * at once and rebuilds the UI state on the disk executor, which posts the result back on the main
 * thread. bind connects the screen's toggle, selection and info LiveData to these handlers and
 * returns the uiState and pendingIds streams.
 */
package com.braredor.model.viewmodel.child

import app.account.SybebexType
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import child.ui.CheckEvent
import child.ui.ChildDataFactory
import child.ui.ChildDataUI
import child.ui.ChildDiffCallback
import childlist.ChildListFooter
import com.braredor.kmm.client.remote.RemoteUrls
import com.braredor.kmm.client.user.UserChildManager
import com.braredor.ui.card.carddynamic.CardState
import com.braredor.util.joinWithCommas
import com.braredor.util.toArrayList
import app.fetch.DataResource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import model.Babysitting
import app.model.Child
import prefs.ChildIdsStore
import child.repository.ChildRepository
import app.state.AppExecutors

open class ChildViewModel(
    application: Application,
    private val config: RemoteUrls,
    private val appExecutors: AppExecutors,
    private val userChildManager: UserChildManager,
    private val childRepository: ChildRepository,
    private val cache: ChildIdsStore
) : AndroidViewModel(application) {

    /**
     * Ids of children the user has unchecked: buildItems marks a child checked only when its id is
     * absent here. It stays null until onInputLoaded fills it from the cache.
     */
    private val selectedIds: MutableLiveData<List<Int>> = MutableLiveData()

    private val children: MutableLiveData<List<Child>> = MutableLiveData()

    /**
     * Ids of children not in selectedIds, recomputed by the observers in init. It is null before
     * children arrive, and an empty list while selectedIds is still null.
     */
    private val pendingIds: MutableLiveData<List<Int>?> = MutableLiveData()

    private val hasChanges: MutableLiveData<Boolean> = MutableLiveData()

    private val uiState: MutableLiveData<CardState> = MutableLiveData()

    /**
     * The list last passed to DiffUtil as the new list; the next diff uses it as the old list.
     */
    private var lastBuiltData: List<Any>? = null

    private val childrenObserver = Observer<List<Child>> { data ->
        children.setValue(data)
    }

    init {
        val flow = merge(
            childRepository.dataFlow(),
            childRepository.errorFlow(),
            childRepository.messageFlow()
        )
        // Within a 16 ms burst only the last event gets through; its value is ignored and the
        // children are reread from userChildManager.
        FilteredFlow(flow).debounce(16)
            .onEach { children.setValue(userChildManager.children) }
            .launchIn(viewModelScope)
        // observeForever on a LiveData that already holds a value delivers it at once, so children
        // gets the manager's current list during construction.
        val list: LiveData<List<Child>> = MutableLiveData(userChildManager.children)
        list.observeForever(childrenObserver)
        children.observeForever { data ->
            if (data == null) return@observeForever
            // pendingIds is set synchronously here, while the heavier diff build moves off the
            // main thread.
            pendingIds.setValue(collectUnselectedIds())
            runOnSecondary(this) { publishUiState() }
        }
        selectedIds.observeForever { ids ->
            if (ids == null) return@observeForever
            pendingIds.setValue(collectUnselectedIds())
            runOnSecondary(this) { publishUiState() }
        }
    }

    /**
     * Several disk-executor tasks can build at once, and each build reads and replaces
     * lastBuiltData, so builds must not interleave; only the finished state is posted to the main
     * thread.
     */
    @Synchronized
    private fun publishUiState() {
        val ui = buildUiState()
        runOnPrimary(this) { uiState.setValue(ui) }
    }

    private fun buildItems(): ArrayList<ChildDataUI> {
        val items: ArrayList<ChildDataUI> = ArrayList()
        val selected = selectedIds.getValue()?.let { it.toArrayList() } ?: arrayListOf()
        children.getValue()?.forEach { child ->
            val isChecked = !selected.contains(child.id)
            val childUI = ChildDataFactory
                .createChildData(getApplication(), child, isChecked, config)
            if (childUI != null) items.add(childUI)
        }
        return items
    }

    private fun collectUnselectedIds(): List<Int>? {
        val childrenList = children.getValue() ?: return null
        val selected = selectedIds.getValue()
        // With children 1, 2, 3 and selected [2] this yields [1, 3]; a null selection filters out
        // every child.
        return childrenList
            .filter { child -> selected != null && !selected.contains(child.id) }
            .map { child -> child.id }
    }

    private fun buildUiState(): CardState.ContentState {
        // The previously built content list is the diff baseline, so the first build diffs against an
        // empty list and reports only insertions.
        var oldList = uiState.getValue() as? CardState.ContentState
        // When no build has run in this instance, the list already shown in uiState is the
        // baseline.
        val oldData = lastBuiltData ?: (oldList?.list as List<Any>?) ?: arrayListOf()
        val newData = ArrayList<Any>()
        val items = buildItems()
        for (data in items) {
            newData.add(data)
            // Each child item is followed by this fixed Int entry and the footer closes the list,
            // so n children give 2n + 1 entries.
            newData.add(37)
        }
        newData.add(ChildListFooter)
        val cb: DiffUtil.Callback = ChildDiffCallback(oldData, newData)
        // calculateDiff runs on the calling thread, which is the disk executor here.
        val result = DiffUtil.calculateDiff(cb)
        lastBuiltData = newData
        return CardState.ContentState(result, newData, false)
    }

    private fun onSelectionToggled(input: ChildViewModelInput, event: CheckEvent?) {
        if (event == null) return
        val ids = selectedIds.getValue()?.toArrayList() ?: arrayListOf()
        // ArrayList.add keeps duplicates, and remove drops only the first match.
        if (event.checked) ids.remove(event.childId)
        else ids.add(event.childId)
        // Patches the shown list before selectedIds changes, so the row reflects the toggle before
        // the rebuild from the selectedIds observer arrives.
        updateItemSelection(event)
        // setValue runs the selectedIds observer synchronously, so pendingIds already holds the
        // new result when it is read below.
        selectedIds.setValue(ids.toList())
        val selection = input.selection.getValue()?.childrenData?.ids
        val pending = pendingIds.getValue()
        // True when the loaded selection's id string differs from the comma-joined pending ids,
        // including when only one of them is null.
        hasChanges.setValue(selection != pending?.joinWithCommas())
    }

    private fun onInputLoaded(input: ChildViewModelInput, sybebex: Babysitting?) {
        // Only the first load sets selectedIds; later selection values are ignored once it is
        // non-null.
        if (selectedIds.getValue() != null) return
        val options = input.options.getValue()
        selectedIds.setValue(cache.getChildIds(sybebex, options))
    }

    private fun onInputCleared(sybebex: Babysitting?) {
        // A null sybebex is never saved.
        if (sybebex == null) {
            return
        }
        cache.saveChildIds(sybebex)
    }

    private fun updateItemSelection(event: CheckEvent) {
        val listState = uiState.getValue() as? CardState.ContentState ?: return
        // Edits the list object in place instead of publishing a new state, and stops at the first
        // row with the matching child id.
        val list = listState.list as? ArrayList<Any> ?: return
        for (i in list.indices) {
            when {
            list[i] is ChildDataUI -> {
                val item = list[i] as ChildDataUI
                if (item.childId == event.childId) {
                    list[i] = item.copy(isChecked = event.checked)
                    return
                    }
                }
            }
        }
    }

    /**
     * The observers follow owner's lifecycle; calling bind again adds a second set, so each event
     * is then handled twice.
     */
    fun bind(input: ChildViewModelInput, owner: LifecycleOwner): ChildViewModelOutput {
        input.toggle.observe(owner) {
            onSelectionToggled(input, it)
        }
        input.selection.observe(owner) {
            onInputLoaded(input, it)
        }
        input.info.observe(owner) {
            onInputCleared(it)
        }
        // The returned object exposes the view model's own LiveData instances, so every bound
        // screen sees the same state.
        return object : ChildViewModelOutput {
            override val uiState: LiveData<CardState> = this@ChildViewModel.uiState

            override val pendingIds: LiveData<List<Int>?> = this@ChildViewModel.pendingIds

            private val hasChanges: LiveData<Boolean> = this@ChildViewModel.hasChanges
        }
    }

    interface ChildViewModelInput {
        val selection: LiveData<Babysitting?>

        val info: LiveData<Babysitting?>

        val toggle: LiveData<CheckEvent>

        val options: LiveData<SybebexType?>
    }

    interface ChildViewModelOutput {
        val uiState: LiveData<CardState>

        val pendingIds: LiveData<List<Int>?>

        // The names the sybebex info page reads.
        val uiStateData: LiveData<CardState> get() = uiState
        val pendingIdsData: LiveData<List<Int>?> get() = pendingIds
    }

    // Passes on only the resources accepted by DataResource.shouldEmit.
    private class FilteredFlow(private val flow: Flow<DataResource>) : Flow<DataResource> {
        /**
         * Each collect wraps the downstream collector and collects the merged upstream flow anew.
         */
        override suspend fun collect(collector: FlowCollector<DataResource>) {
            flow.collect(FilteredFlowCollector(collector))
        }

        class FilteredFlowCollector(private val collector: FlowCollector<DataResource>) : FlowCollector<DataResource> {
            override suspend fun emit(value: DataResource) {
                if(DataResource.shouldEmit(value)) collector.emit(value)
            }
        }
    }

    companion object {

        /**
         * Posts task to the main-thread executor, where LiveData.setValue may be called.
         */
        private fun runOnPrimary(viewModel: ChildViewModel, task: () -> Unit) {
            val executor = viewModel.appExecutors
                .mainThread()
            executor.execute { task() }
        }

        /**
         * Posts task to the disk I/O executor, which keeps diff calculation off the main thread.
         */
        private fun runOnSecondary(viewModel: ChildViewModel, task: () -> Unit) {
            val executor = viewModel.appExecutors
                .diskIo()
            executor.execute { task() }
        }
    }
}
