/*
 * Applies an address deletion to local data once a result arrives that did not come from the
 * database. It passes the address id to the selection toggle for the user's address list key and
 * to the badge binding. It then updates the user's record, replacing the current address when it
 * was the deleted one. The toggle runs before the user update, so the list read during the update
 * comes after that change.
 */
package com.braredor.kmm.repository.address.delete

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.model.User
import app.state.binding.BadgeBinding
import app.state.binding.SelectionBinding
import com.braredor.kmm.data.config.AddressConfigs
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.update.updateById
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import com.braredor.kmm.util.CsvUtils

class DeleteAddressLocal(
    private val params: AddressConfigs.DeleteParams,
    private val daoProvider: DaoProvider,
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Results read from the database return here, so only results from other origins change
        // local data.
        if (result.origin == DataSource.DB) return
        val infoListId = User.addressesKey(params.userId)
        SelectionBinding.toggleSelection(daoProvider, infoListId, params.addressId.toString())
        BadgeBinding.bindInt(daoProvider, params.addressId)
        // When the deleted address was the user's current one, fall back to the first remaining address.
        updateById(daoProvider, params.userId) { user ->
            if (user.currentAddressId != params.addressId) return@updateById user
            val updatedList = PagedListQuery.findInfoList(daoProvider, infoListId, sort = null, mapper = null)
            // The first id parsed from dataIds becomes the new current address. If the list, its
            // ids or the parse give nothing, firstAddressId is null and the user is left with no
            // current address.
            val firstAddressId = updatedList?.dataIds?.let { CsvUtils.splitToIntList(it) }?.firstOrNull()
            user.copy(currentAddressId = firstAddressId)
        }
    }
}
