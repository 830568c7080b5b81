package com.braredor.kmm.usecase

import app.fetch.DataResource
import app.sybebex.repository.SybebexRepository
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionArchiveParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionDeclineParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionEndParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.ActionHideParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.GetParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutInfoParams
import com.braredor.kmm.data.config.SybebexRepositoryConfig.PutTimeParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

// The sybebex repository operations and their results under the names the sybebex use cases call.

/** The results of the four sybebex actions: end, hide, archive and decline. */
internal fun SybebexRepository.sybebex(): Flow<DataResource> = endFlow
internal fun SybebexRepository.sitters(): Flow<DataResource> = hideFlow
internal fun SybebexRepository.alerts(): Flow<DataResource> = archiveFlow
internal fun SybebexRepository.config(): Flow<DataResource> = declineFlow

internal suspend fun SybebexRepository.end(params: ActionEndParams) = endSybebex(params)
internal suspend fun SybebexRepository.hide(params: ActionHideParams) = hideSybebex(params)
internal suspend fun SybebexRepository.archive(params: ActionArchiveParams) = archiveSybebex(params)
internal suspend fun SybebexRepository.decline(params: ActionDeclineParams) = declineSybebex(params)

/** The sybebex fetch results, and the info and time update results (both published on putFlow). */
internal fun SybebexRepository.getConfigResults(): Flow<DataResource> = fetchFlow
internal fun SybebexRepository.getProfileResults(): Flow<DataResource> = putFlow.filter { it.request is PutInfoParams }
internal fun SybebexRepository.getSettingsResults(): Flow<DataResource> = putFlow.filter { it.request is PutTimeParams }

internal suspend fun SybebexRepository.fetchConfig(params: GetParams) = getSybebex(params)
internal suspend fun SybebexRepository.saveProfile(params: PutInfoParams) = putInfo(params)
internal suspend fun SybebexRepository.saveSettings(params: PutTimeParams) = putTime(params)

/** The loading state the sybebex action flows start from. */
internal fun com.braredor.kmm.ui.DataStore.DataStoreCompanion.create(currentData: Any?, request: com.braredor.kmm.data.config.ConfigEntry) =
    createLoading(currentData, request)
