/*
 * Exposes the current user's unused discounts and the results of promo-code posts from the
 * discount repository. Two collectors pass on only the emissions whose expand front matches the
 * configured type and whose parameter equals the current user id. setMode() requests a list and
 * applyDiscount() posts a code; the answers arrive through those collectors and not from the
 * calls. observeStatus() turns each post result into a DiscountsStatus for the dialog, and
 * selectDiscount()/select() store the chosen discount.
 */
package com.braredor.model.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.expand.FrontSourceExpand
import app.fetch.DataResource
import app.model.Discount
import app.model.InfoList
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.manager.UserSessionManager
import logging.Logger as LogHelper
import com.braredor.util.emitEvent
import discount.repository.DiscountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DiscountViewModel(private val discountRepo: DiscountRepository) : ViewModel() {

    private var searchText : String = ""


    val selectedDiscount : MutableLiveData<Discount> = MutableLiveData()

    /** The selected discount under the name the legacy payment page reads it by. */
    val discountApplied: LiveData<Discount> get() = selectedDiscount

    /**
     * The expand fronts compared with each emission to tell list results from post results.
     */
    private val discountType: FrontSourceExpand = DiscountRepositoryConfig.expandSecondary
    private val postDiscountType: FrontSourceExpand = DiscountRepositoryConfig.expandTertiary

    companion object {
        @JvmField
        val spacing = 8
    }
    val discountList: MediatorLiveData<List<Discount>> = MediatorLiveData()
    val discountPost: MediatorLiveData<DataResource> = MediatorLiveData()

    init {
        // Emissions with no InfoList data are skipped, and only Discount items from the list are
        // kept.
        discountRepo.discountsFlow.onEach { dataResource ->
            (dataResource.data as InfoList?)?.data?.filterIsInstance<Discount>()?.let { listModel ->
                if (dataResource.expand == discountType.front && dataResource.parameter == readUserId()) {
                    LogHelper.console { "Discount -> Discounts $dataResource" }
                    // Discounts whose isUsed is null are kept; only those marked true are removed.
                    discountList.value = listModel.filter { it.isUsed != true }
                }
            }
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)

        discountRepo.postResultFlow.onEach { dataResource ->
            if (dataResource.expand == postDiscountType.front && dataResource.parameter == readUserId()) {
                LogHelper.console { "Discount -> Discount Post $dataResource" }
                discountPost.emitEvent(dataResource)
            }
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)
    }

    private fun readUserId( ): Int {
        // Falls back to 0 when no user id is set.
        return UserSessionManager.settingsRepository.userId ?: 0
    }

    fun selectDiscount(discount: Discount) {
        selectedDiscount.value = discount
    }

    // The discounts dialog's forms: its mode ("all", "charge" or "subscription"), the list it
    // shows and the status of the promo code it applies.
    private var dialogMode: String? = null
    val mode: String? get() = dialogMode

    /** Sets the mode and loads the user's discounts of that type (all types for "all"). */
    fun setMode(value: String?) {
        dialogMode = value
        // A null mode also sends null types.
        val types = value?.takeIf { it != "all" }
        viewModelScope.launch { discountRepo.getDiscounts(DiscountRepositoryConfig.GetParams(readUserId(), types)) }
    }

    fun select(discount: Discount) = selectDiscount(discount)

    fun observeDiscounts(): LiveData<List<Discount>> = discountList

    /**
     * requestId is the user id read when the event is mapped.
     */
    fun observeStatus(): LiveData<DiscountsStatus?> = discountPost.map { it?.let { resource -> DiscountsStatus.of(resource, readUserId()) } }

    fun applyDiscount(code: String) {
        viewModelScope.launch { discountRepo.post(DiscountRepositoryConfig.PostParams(readUserId(), code)) }
    }

    /** A promo code post's state for the dialog: requestId is the user it was made for. */
    class DiscountsStatus(val requestId: String, val status: DataResource.Status, val data: List<Discount>?, val error: DiscountError?) {
        class DiscountError(val repositoryError: app.errors.RepositoryError) {
            /**
             * The id of the repository error's type.
             */
            val errorCode: String get() = repositoryError.type.id
        }

        companion object {
            /**
             * Data is a list when it is an InfoList of discounts, a one-element list when it is a
             * single Discount, and null otherwise; for example, a Discount result yields a list of
             * size 1.
             */
            fun of(resource: DataResource, userId: Int) = DiscountsStatus(
                userId.toString(),
                resource.status,
                (resource.data as? InfoList)?.data?.filterIsInstance<Discount>() ?: (resource.data as? Discount)?.let { listOf(it) },
                resource.error?.let { DiscountError(it) }
            )
        }
    }
}
