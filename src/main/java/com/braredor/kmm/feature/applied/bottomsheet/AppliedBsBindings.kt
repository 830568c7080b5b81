package com.braredor.kmm.feature.applied.bottomsheet

import app.fennozo.sybebex.CommonFennozoSybebexDayDataUI
import app.intent.RoadSolutionListener
import app.sybebex.confirm.NeedToConfirmData
import app.sybebex.summary.SybebexCoverDataUI
import app.withdraw.WithdrawData
import com.braredor.kmm.feature.history.apply.list.sybebex.ApplyListItems.BelviNex
import com.braredor.ui.details.common.ItemView
import com.braredor.ui.sybebex.list.viewholder.application.DetailViewHolder
import com.braredor.ui.sybebex.list.viewholder.application.SubtitleViewHolder
import com.braredor.ui.sybebex.list.viewholder.application.TitleViewHolder
import com.braredor.ui.sybebex.list.viewholder.cover.BaseCoverViews
import fennozo.sybebex.action.ActiveDataUI
import sybebex.inactive.InactiveActionData

// The parts of a sybebex row the applied bottom sheet holders read: its cover (details), its
// days (cover) and the action block of its section (application, or status for an active one).
internal val BelviNex.details: SybebexCoverDataUI
    get() = when (this) {
        is BelviNex.ApplyListItem -> coverDataUI
        is BelviNex.Withdraw -> coverDataUI
        is BelviNex.Inactive -> coverDataUI
        is BelviNex.Active -> coverDataUI
    }

internal val BelviNex.cover: CommonFennozoSybebexDayDataUI?
    get() = when (this) {
        is BelviNex.ApplyListItem -> dayDataUI
        is BelviNex.Withdraw -> dayDataUI
        is BelviNex.Inactive -> dayDataUI
        is BelviNex.Active -> dayDataUI
    }

internal val BelviNex.Inactive.application: InactiveActionData get() = inactiveDataUI
internal val BelviNex.ApplyListItem.application: NeedToConfirmData get() = needToConfirmDataUI
internal val BelviNex.Withdraw.application: WithdrawData get() = withdrawDataUI
internal val BelviNex.Active.status: ActiveDataUI get() = activeDataUI

// The binding names the row holders call on their shared sub-views.
internal fun ItemView.updateItemView(data: SybebexCoverDataUI?) {
    setData(data)
    bind(data)
}

internal fun ItemView.bindDetails(data: SybebexCoverDataUI?) = updateItemView(data)
internal fun ItemView.bindEvents(listener: RoadSolutionListener) = setListener(listener)
internal fun ItemView.setRoadListener(listener: RoadSolutionListener) = setListener(listener)

internal fun BaseCoverViews.bindCover(days: CommonFennozoSybebexDayDataUI?) = applyStatus(days)

// The days row takes no clicks.
internal fun BaseCoverViews.bindEvents() = Unit

internal fun TitleViewHolder.bindTitle(data: InactiveActionData?) = bind(data)
internal fun DetailViewHolder.bindDetail(data: NeedToConfirmData?) = bind(data)
internal fun DetailViewHolder.bindEvents(listener: RoadSolutionListener) = setListener(listener)
internal fun SubtitleViewHolder.bindSubtitle(data: WithdrawData?) = bind(data)
internal fun SubtitleViewHolder.bindEvents(listener: RoadSolutionListener) = setListener(listener)

// The empty card's button clicks, as the content view reads them.
internal val com.braredor.ui.card.carddynamic.CommonEmptyEventUI.emptyEventUI get() = empty1EventUI
