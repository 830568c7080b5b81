package com.braredor.model.viewmodel.discountlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.braredor.kmm.feature.discount.list.DiscountListTextState
import com.braredor.kmm.feature.discount.list.DiscountListUIState
import com.braredor.kmm.feature.discount.list.DiscountSendCode
import com.braredor.kmm.feature.discount.list.TopbarItem
import androidx.compose.ui.Modifier
import com.braredor.kmm.feature.discount.list.DiscountListItem
import model.Discount

// The discount list screen's parts under the names DiscountListScreen and the list call them by.

@Composable
internal fun DiscountListTopbar(topbarState: State<TopbarItem>, onClickFinish: () -> Unit) =
    DiscountListTopbarComposable(topbarState, onClickFinish)

@Composable
internal fun showEmptyContent(dataUI: DiscountListUIState.DiscountListEmpty, refreshEvent: () -> Unit) =
    DiscountListContentEmptyComposable(dataUI, refreshEvent)

@Composable
internal fun showErrorContent(dataUI: DiscountListUIState.DiscountListError, refreshEvent: () -> Unit) =
    DiscountListContentErrorComposable(dataUI, refreshEvent)

@Composable
internal fun showLoadContent(dataUI: DiscountListUIState.DiscountListLoad) = DiscountListContentLoadComposable(dataUI)

@Composable
internal fun showItemError(modifier: Modifier, item: DiscountListItem.DiscountListErrorItem, onClick: () -> Unit) =
    DiscountListItemErrorComposable(modifier, item, onClick)

@Composable
internal fun showItemLoad(modifier: Modifier, item: DiscountListItem.DiscountListLoadItem) =
    DiscountListItemLoadComposable(modifier, item)

@Composable
internal fun SendCodeComposable(dataUI: DiscountSendCode, textChangeEvent: (String) -> Unit, sendEvent: (String) -> Unit) =
    DiscountListSendCodeComposable(dataUI, textChangeEvent, sendEvent)

/**
 * The list with the screen's event names: a pull refreshes, the error row's retry requests again
 * (nullable only to tell this form from the list's own).
 */
@Composable
@JvmName("DiscountListContentListWithEvents")
fun DiscountListContentListComposable(
    dataUI: DiscountListUIState.DiscountListContent,
    discountEvent: (Discount) -> Unit,
    refreshEvent: () -> Unit,
    requestEvent: (() -> Unit)?
) = DiscountListContentListComposable(
    contentDataUI = dataUI, discountEvent = discountEvent, swipe = refreshEvent, next = { requestEvent?.invoke() }
)

/**
 * The screen in the form DiscountListActivity calls it: the content, the promo code field, the top
 * bar (its title and icon), the snack, and the taps.
 */
@Composable
@JvmName("DiscountListScreenOfActivity")
fun DiscountListScreen(
    content: State<DiscountListUIState>,
    promoCode: State<DiscountSendCode>,
    loading: State<TopbarItem>,
    alert: State<DiscountListTextState?>,
    onDiscountTap: (Discount) -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    onErrorRefresh: () -> Unit,
    onPromoCodeTextChangeed: (String) -> Unit,
    onPromoCodeAddTapped: (String) -> Unit
) = DiscountListScreen(
    topbarState = loading,
    contentState = content,
    sendCodeState = promoCode,
    snackState = alert,
    discountEvent = onDiscountTap,
    refreshEvent = onRefresh,
    finishEvent = onBack,
    requestEvent = onErrorRefresh,
    textChangeEvent = onPromoCodeTextChangeed,
    sendEvent = onPromoCodeAddTapped
)
