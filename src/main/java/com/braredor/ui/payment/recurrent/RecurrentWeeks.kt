package com.braredor.ui.payment.recurrent

import app.fetch.DataResource
import app.model.Charge
import app.model.InfoList
import app.model.PayDay
import app.model.PayWeek

/** A week's rows typed: its unpaid days and its charges. */
internal class WeekRows<T>(val data: List<T>)

internal val PayWeek.days: WeekRows<PayDay>? get() = unpaidDays?.let { WeekRows(it.data.orEmpty().filterIsInstance<PayDay>()) }

internal val PayWeek.chargeRows: WeekRows<Charge>? get() = charges?.let { WeekRows(it.data.orEmpty().filterIsInstance<Charge>()) }

/** The pay weeks a schedule load carries. */
internal val DataResource.weeks: List<PayWeek>? get() = (data as? InfoList)?.data?.filterIsInstance<PayWeek>()
