package com.braredor.kmm.db.update

import app.dao.DaoProvider
import common.Identifiable
import app.model.InfoList
import pagination.Pagination

/**
 * The stored id-list edits of StringListEditor.kt, called with the DaoProvider as first argument.
 */
object StringListEditor {

    fun insertBeforeMatch(
        daoProvider: DaoProvider,
        key: String?,
        itemId: String?,
        predicate: (String, String) -> Boolean,
    ) = daoProvider.insertBeforeMatch(key, itemId, predicate)

    fun addEntry(
        daoProvider: DaoProvider,
        keyEncoded: String?,
        entryId: String?,
        prepend: Boolean,
    ) = daoProvider.addEntry(keyEncoded, entryId, prepend)

    fun mergeEntries(
        daoProvider: DaoProvider,
        result: InfoList?,
        paging: Pagination? = null,
        upsert: ((Identifiable) -> Unit),
    ) = daoProvider.mergeEntries(result, paging, upsert)

    // Merges a whole list with no page position, so the stored header is reset.
    fun upsertAll(
        daoProvider: DaoProvider,
        result: InfoList?,
        upsert: ((Identifiable) -> Unit),
    ) = daoProvider.mergeEntries(result, null, upsert)
}
