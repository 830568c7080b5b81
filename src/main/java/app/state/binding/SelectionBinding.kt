package app.state.binding

import app.dao.DaoProvider
import com.braredor.kmm.util.CsvUtils
import kotlin.math.max

object SelectionBinding {
    // Drops the id from the stored selection and lowers the total count when the id was part of it.
    fun DaoProvider.toggleSelection(type: String?, id: String?) {
        type ?: return
        id ?: return
        // Stops when type, id or the stored selection is null.
        val selection = selection().get(type) ?: return
        val value = selection.dataIds?.let(CsvUtils::splitToStringList)?.run(CsvUtils::copyToArrayList) ?: arrayListOf()
        val remove = value.contains(id)
        // Lowered by one only when the id was present, never below zero.
        val total = max(0, (selection.totalCount ?: 0) - when (remove) {
            true -> 1
            false -> 0
        })
        val remaining = value.filter { it != id }
        val newSelection = remaining.filter { !it.isBlank() }
        // Blank ids still count here, e.g. three ids, total 3, removing one: 2 < 2 is false.
        val more = remaining.size < total
        selection().set(selection.copy(
            totalCount = total,
            hasMore = more,
            dataIds = CsvUtils.join(newSelection)
        ))
    }

    fun DaoProvider.clearSelection(type: String?) {
        type ?: return
        selection().clear(type)
    }
    /** The call form the repository savers use: `SelectionBinding.toggleSelection(daoProvider, type, id)`. */
    @JvmName("toggleSelectionOf")
    fun toggleSelection(daoProvider: DaoProvider, type: String?, id: String?) = daoProvider.toggleSelection(type, id)

    /** The call form the repository savers use: `SelectionBinding.clearSelection(daoProvider, type)`. */
    @JvmName("clearSelectionOf")
    fun clearSelection(daoProvider: DaoProvider, type: String?) = daoProvider.clearSelection(type)
}
