package com.braredor.model.viewmodel.place.list

import app.address.AddressRepository
import app.fetch.DataResource
import com.braredor.kmm.data.config.AddressConfigs
import kotlinx.coroutines.flow.Flow

// The address repository under the names the place list view model reads it by.

/** The results of posting a place as an address, keyed by the place id. */
internal fun AddressRepository.observeAddresses(): Flow<DataResource> = postFlow

/** The results of setting the current or default address. */
internal fun AddressRepository.observeStatus(): Flow<DataResource> = putFlow

internal suspend fun AddressRepository.postPlace(params: AddressConfigs.PostParams) = postAddress(params)
