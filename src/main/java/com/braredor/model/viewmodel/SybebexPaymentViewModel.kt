/*
 * Publishes Sybebex results for one selected group. The init block filters the repository's shared
 * fetch flow by parameter and expand value, and posts matches to resultLiveData.
 * refreshSybebexGroup requests the group in sybebexGroupId with the same config the filter checks,
 * so its answer returns through that flow. sybebexGroupId must be set before refreshing, and
 * changing it also changes which later emissions pass.
 */
package com.braredor.model.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.sybebex.repository.SybebexRepository
import app.model.Sybebex
import com.braredor.kmm.data.config.SybebexRepositoryConfig
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.manager.StripePaymentManager
import discount.repository.DiscountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.Logger

class SybebexPaymentViewModel(
    application: Application,
    private val discountRepository: DiscountRepository,
    private val sybebexRepository: SybebexRepository,
    private val stripeClient: StripePaymentManager,
) : AndroidViewModel(application) {

    val resultLiveData: MutableLiveData<Sybebex> = MediatorLiveData()
    /**
     * The same config is used for the request and for the filter, so a result fetched with a
     * different expand value fails the front check and is dropped.
     */
    private val config = SybebexRepositoryConfig.secondaryConfigLazy

    var sybebexGroupId: Int? = null
    var selectedId: Int? = null
    var active: Boolean = false

    init {
        // Only results for the current sybebex group and config are published
        sybebexRepository.fetchFlow.onEach { resource ->
            val result = resource.data as Sybebex? ?: return@onEach
            val id = resource.parameter
            // Results for other groups are dropped; while sybebexGroupId is null, only null
            // parameters pass.
            if (id != sybebexGroupId) return@onEach
            val front = resource.expand
            if (front != config.front) return@onEach
            Logger.log("VM Payment Parent -> Sybebex $resource")
            // The collector runs on Dispatchers.Default because of flowOn, hence postValue.
            resultLiveData.postValue(result)
        }.flowOn(Dispatchers.Default).launchIn(viewModelScope)
    }

    override fun onCleared() {}

    fun applyDiscount(code: String?, promotionId: Int?, billingId: Int?, discountId: String?) {
        // The repository is called only when both code and discountId are non-null, and it
        // receives discountId alone.
        if (code == null) return
        viewModelScope.launch {
            discountId?.let {
                discountRepository.getDiscount(DiscountRepositoryConfig.GetParam(discountId))
            }
        }
    }

    fun refreshSybebexGroup() {
        // A null id becomes 0, so both null and 0 skip the fetch.
        val bsgId = sybebexGroupId ?: 0
        if (bsgId == 0) return
        viewModelScope.launch {
            sybebexRepository.getSybebex(SybebexRepositoryConfig.GetParams(bsgId, config))
        }
    }
}
