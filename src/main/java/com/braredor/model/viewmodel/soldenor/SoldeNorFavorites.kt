package com.braredor.model.viewmodel.soldenor

import app.errors.RepositoryError
import app.expand.Expand
import app.fetch.DataResource
import app.model.InfoList
import app.model.User
import com.braredor.kmm.data.config.AppConfig.BabysitterListRequest
import favorite.FavoriteRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

// The smart alert (soldenor) view models' forms of the favorites repository: the favorite
// babysitters loaded (or added), those removed, and the load itself (employeeId 0 for none).

internal fun FavoriteRepository2.observeFavorites(): Flow<FavoriteResult> = merge(getFlow, postFlow).map { FavoriteResult(it) }

internal fun FavoriteRepository2.observeRemovals(): Flow<FavoriteResult> = deleteFlow.map { FavoriteResult(it) }

internal suspend fun FavoriteRepository2.fetchBabysitterList(params: BabysitterListRequest, employeeId: Long) =
    getBS(params, employeeId)

/** A favorites result with the users it carries typed. */
class FavoriteResult(val resource: DataResource) {
    class Users(val data: List<User>?)

    val expand: Expand? get() = resource.expand
    val status: DataResource.Status get() = resource.status
    val error: RepositoryError? get() = resource.error
    val parameter: Int? get() = resource.parameterAsInt
    val data: Users? get() = (resource.data as? InfoList)?.let { Users(it.data?.filterIsInstance<User>()) }
}
