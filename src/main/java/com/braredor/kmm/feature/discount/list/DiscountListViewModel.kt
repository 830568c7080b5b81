package com.braredor.kmm.feature.discount.list

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialog7.DialogAction
import app.discount.DiscountErrorMapper
import app.fetch.DataResource
import app.model.InfoList
import app.ui.commonlist.CommonListData
import app.ui.loading.CommonLoadingData
import app.ui.model.CommonInfoDataUI
import com.braredor.R
import com.braredor.kmm.data.config.DiscountRepositoryConfig
import com.braredor.kmm.ui.ButtonState
import com.braredor.kmm.ui.Display
import com.braredor.kmm.ui.Icon
import com.braredor.manager.UserSessionManager
import discount.repository.DiscountRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.Discount

/**
 * The discount list: the user's discounts for the road the screen was opened on (an offer
 * takes subscription discounts, a category babysitting-payment ones, a store all of them), and the
 * promo code the user adds. A discount is selectable when it is unused and of the road's type.
 */
class DiscountListViewModel(
    private val appContext: Context,
    private val repository: DiscountRepository,
    private val errors: DiscountErrorMapper
) : ViewModel() {

    /** The screen's taps, for the road it was opened on; transform hands them on to the view model. */
    class DiscountAction(val road: DialogAction.DiscountRoad) {
        internal val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 8)
        internal val texts = MutableSharedFlow<String>(extraBufferCapacity = 8)
        internal val codes = MutableSharedFlow<String>(extraBufferCapacity = 8)

        fun onRefreshTap() {
            refreshes.tryEmit(Unit)
        }

        fun onTextChange(text: String) {
            texts.tryEmit(text)
        }

        fun onCodeAddTap(code: String) {
            codes.tryEmit(code)
        }

        /** An offer takes subscription discounts, a category babysitting-payment ones, a store all. */
        internal val types: String? = when (road) {
            is DialogAction.DiscountRoad.DiscountOfferRoad -> "subscription"
            is DialogAction.DiscountRoad.DiscountCategoryRoad -> "charge"
            else -> null
        }
    }

    /** What the screen collects. */
    class DiscountFlows(
        private val content: StateFlow<DiscountListUIState>,
        private val promoCode: StateFlow<DiscountSendCode>,
        private val topbar: StateFlow<TopbarItem>,
        private val alert: Flow<DiscountListTextState?>
    ) {
        fun content() = content
        fun promoCode() = promoCode
        fun loading() = topbar
        fun alert() = alert
    }

    private val content = MutableStateFlow<DiscountListUIState>(DiscountListUIState.DiscountListLoad(CommonLoadingData(Display.VISIBLE)))
    private val promoCode = MutableStateFlow(sendCode("", ButtonState.NormalButtonState(text(R.string.discount_list_code_add))))
    private val topbar = MutableStateFlow(TopbarItem(text(R.string.discount_list_title), Icon.IC_CLOSE))
    private val alert = MutableSharedFlow<DiscountListTextState?>(extraBufferCapacity = 1)
    private var refreshing = false

    fun transform(action: DiscountAction): DiscountFlows {
        repository.discountsFlow
            .filter { it.parameter == userId() || it.parameterAsInt == userId() }
            .onEach { onDiscounts(it, action) }
            .launchIn(viewModelScope)
        repository.postResultFlow.onEach { onPosted(it, action) }.launchIn(viewModelScope)
        action.refreshes.onEach {
            refreshing = true
            load(action)
        }.launchIn(viewModelScope)
        action.texts.onEach {
            promoCode.value = sendCode(it, ButtonState.NormalButtonState(text(R.string.discount_list_code_add)))
        }.launchIn(viewModelScope)
        action.codes.filter { it.isNotBlank() }.onEach { code ->
            promoCode.value = sendCode(code, ButtonState.LoadingButtonState)
            repository.post(DiscountRepositoryConfig.PostParams(userId(), code.trim()))
        }.launchIn(viewModelScope)
        load(action)
        return DiscountFlows(content, promoCode, topbar, alert)
    }

    private fun onDiscounts(resource: DataResource, action: DiscountAction) {
        when (resource.status) {
            DataResource.Status.LOADING -> if (content.value !is DiscountListUIState.DiscountListContent)
                content.value = DiscountListUIState.DiscountListLoad(CommonLoadingData(Display.VISIBLE))
            DataResource.Status.ERROR -> {
                refreshing = false
                content.value = DiscountListUIState.DiscountListError(info(R.string.discount_list_error_title, "", true))
            }
            else -> {
                refreshing = false
                val discounts = (resource.data as? InfoList)?.data?.filterIsInstance<Discount>().orEmpty()
                content.value = if (discounts.isEmpty()) {
                    DiscountListUIState.DiscountListEmpty(info(R.string.discount_list_empty_title, text(R.string.discount_list_empty_subtitle), false))
                } else {
                    DiscountListUIState.DiscountListContent(CommonListData(Display.VISIBLE, true, false), items(discounts, action.road))
                }
            }
        }
    }

    private fun onPosted(resource: DataResource, action: DiscountAction) {
        when (resource.status) {
            DataResource.Status.SUCCESS -> {
                promoCode.value = sendCode("", ButtonState.SuccessButtonState(Icon.IC_TICK))
                load(action)
                // as the payment's discounts dialog does, the field takes another code 600 ms after a success
                viewModelScope.launch { delay(600); promoCode.value = sendCode("", ButtonState.NormalButtonState(text(R.string.discount_list_code_add))) }
            }
            DataResource.Status.ERROR -> {
                promoCode.value = sendCode(promoCode.value.discountText, ButtonState.NormalButtonState(text(R.string.discount_list_code_add)))
                alert.tryEmit(errors.mapError(resource.error) ?: DiscountListTextState.DiscountListTextError(text(R.string.discount_list_error_title)))
            }
            else -> Unit
        }
    }

    private fun load(action: DiscountAction) {
        viewModelScope.launch { repository.getDiscounts(DiscountRepositoryConfig.GetParams(userId(), action.types)) }
    }

    /** Each discount, with a margin divider between two of them. */
    private fun items(discounts: List<Discount>, road: DialogAction.DiscountRoad): List<DiscountListItem> =
        discounts.flatMapIndexed { index, discount ->
            val row = discountItem(discount, road)
            if (index == 0) listOf(row) else listOf(DiscountListItem.DiscountListDividerMarginItem(discount.id), row)
        }

    private fun discountItem(discount: Discount, road: DialogAction.DiscountRoad): DiscountListItem.DiscountListDiscountItem {
        val used = discount.isUsed == true
        val fits = when (road) {
            is DialogAction.DiscountRoad.DiscountOfferRoad -> discount.type == "subscription"
            is DialogAction.DiscountRoad.DiscountCategoryRoad -> discount.type == "charge"
            else -> true
        }
        val amount = discount.amountOff?.let { "-${it / 100.0} ${discount.currency ?: ""}".trim() }
            ?: discount.percentOff?.let { "-$it %" } ?: ""
        val label = listOfNotNull(discount.code, amount.takeIf { it.isNotEmpty() }).joinToString(" ")
        return DiscountListItem.DiscountListDiscountItem(
            discount = discount,
            availableText = "$label · ${text(R.string.discount_list_available)}",
            availableDisplay = display(!used && fits),
            usedText = "$label · ${text(R.string.discount_list_used)}",
            usedDisplay = display(used),
            unavailableText = "$label · ${text(R.string.discount_list_unavailable)}",
            unavailableDisplay = display(!used && !fits),
            conditionText = when (discount.type) {
                "subscription" -> text(R.string.discount_list_condition_subscription)
                "charge" -> text(R.string.discount_list_condition_charge)
                else -> ""
            },
            isSelectable = !used && fits && road !is DialogAction.DiscountRoad.DiscountStoreRoad,
            isSelected = discount.id == road.discountId
        )
    }

    private fun info(title: Int, subtitle: String, withButton: Boolean) = CommonInfoDataUI(
        layoutDisplay = Display.VISIBLE,
        titleText = text(title),
        titleDisplay = Display.VISIBLE,
        subtitleText = subtitle,
        subtitleDisplay = display(subtitle.isNotEmpty()),
        imageIcon = null,
        imageDisplay = Display.HIDDEN,
        buttonText = if (withButton) text(R.string.discount_list_error_button) else "",
        buttonDisplay = display(withButton),
        isRefreshEnabled = true,
        isRefreshing = refreshing
    )

    private fun sendCode(code: String, button: ButtonState) =
        DiscountSendCode(text(R.string.discount_list_code_hint), code, button)

    private fun display(visible: Boolean) = if (visible) Display.VISIBLE else Display.HIDDEN

    private fun text(id: Int): String = appContext.getString(id)

    private fun userId(): Int = UserSessionManager.settingsRepository.userId ?: 0
}
