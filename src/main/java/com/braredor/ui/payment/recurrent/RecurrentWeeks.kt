package com.braredor.ui.payment.recurrent

import app.fetch.DataResource
import app.model.Charge
import app.model.InfoList
import app.model.PayDay
import app.model.PayWeek
import com.braredor.ui.card.carddynamic.RecyclerStateView

/** A week's rows typed: its unpaid days and its charges. */
internal class WeekRows<T>(val data: List<T>)

internal val PayWeek.days: WeekRows<PayDay>? get() = unpaidDays?.let { WeekRows(it.data.orEmpty().filterIsInstance<PayDay>()) }

internal val PayWeek.chargeRows: WeekRows<Charge>? get() = charges?.let { WeekRows(it.data.orEmpty().filterIsInstance<Charge>()) }

/** The pay weeks a schedule load carries. */
internal val DataResource.weeks: List<PayWeek>? get() = (data as? InfoList)?.data?.filterIsInstance<PayWeek>()

/** The list's pull-to-refresh layout, under the name the parent's list reads it by. */
internal val RecyclerStateView.swipeRefreshLayout get() = refreshLayout
