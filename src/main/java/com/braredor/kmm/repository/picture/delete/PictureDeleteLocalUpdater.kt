/*
 * Applies a picture deletion to local data once a result from a non-database source arrives. It
 * toggles the picture's selection in the user's picture list, updates its rating binding, and
 * reassigns the user's current picture when that was the deleted one.
 */
package com.braredor.kmm.repository.picture.delete

import app.contacts.DataFetcher
import app.dao.DaoProvider
import app.expand.PictureExpand
import app.model.User
import com.braredor.kmm.data.config.PictureRepositoryConfig.DeleteParams
import com.braredor.kmm.db.query.PagedListQuery
import com.braredor.kmm.db.query.loadByIdExpanded
import com.braredor.kmm.db.update.updateById
import com.braredor.kmm.repository.data.getter.DataGetter
import com.braredor.kmm.repository.data.getter.DataSource
import com.braredor.kmm.util.CsvUtils
import app.state.binding.RatingBinding
import app.state.binding.SelectionBinding

class PictureDeleteLocalUpdater(
    private val params: DeleteParams,
    private val daoProvider: DaoProvider
) : DataFetcher {
    override suspend fun fetch(result: DataGetter.FetchResult) {
        // Results from the database need no local update.
        if (result.origin == DataSource.DB) {
            return
        }
        val infoListId = User.picturesKey(params.userId)
        SelectionBinding.toggleSelection(daoProvider, infoListId, params.pictureId.toString())
        RatingBinding.bindInt(daoProvider, params.pictureId)
        updateById(
            daoProvider,
            params.userId
        ) { user ->
            if (user.currentPictureId == null || user.currentPictureId != params.pictureId)
                // A user whose current picture is unset, or is a different picture, is returned
                // unchanged.
                user
            else {
                // The deleted picture was the current one: fall back to the first remaining picture
                val defaultList =
                    PagedListQuery.pageOfDefaults(daoProvider, infoListId, request = null, transform = null)?.dataIds?.let {
                        CsvUtils.splitToIntList(
                            it
                        )
                    }
                // For example, dataIds "7,9" gives 7, while an empty or missing list gives null,
                // which clears the current picture.
                val currentPictureId = defaultList?.firstOrNull()
                // If no picture loads for that id, the user's existing default URL is kept.
                val defaultPicture =
                    loadByIdExpanded(daoProvider, currentPictureId, PictureExpand())
                        ?.url ?: user.defaultPictureUrl
                user.copy(
                    defaultPictureUrl = defaultPicture,
                    currentPictureId = currentPictureId
                )
            }
        }
    }
}
