/*
 * Turns a sybebex Period into the localized header text that SybebexLabel capitalizes and
 * suffixes.
 */
package app.label

import android.content.Context
import app.account.Period
import com.braredor.kmm.ui.DateFormatter
import app.res3.ResourceIds

internal class DateSybebexLabel(
	appContext: Context,
	private val dateFactory: DateFormatter,
	includeName: Boolean,
) : SybebexLabel(includeName) {

	private val context = appContext

	/**
	 * ShortPeriod fills shortPeriodLabel with the start day's weekday, day and month plus the
	 * formatted start and end hours. LongPeriod fills longPeriodLabel with two formatted dates. A
	 * null period gives "", so the header holds only the optional id suffix.
	 */
	override fun formatPeriod(period: Period?): String = when (period) {
		is Period.ShortPeriod -> {
			dateFactory.formatWeekdayDayMonth(period.startDay).let { day ->
				dateFactory.formatTime(period.startHour).let { startHour ->
					dateFactory.formatTime(period.endHour).let { endHour ->
						context.getString(
							ResourceIds.shortPeriodLabel,
							day,
							startHour,
							endHour,
						)
					}
				}
			}
		}
		is Period.LongPeriod -> {
			dateFactory.formatDate(period.startDay).let { startDay ->
				dateFactory.formatDate(period.endDay).let { endDay ->
					context.getString(ResourceIds.longPeriodLabel, startDay, endDay)
				}
			}
		}
		null -> ""
	}
}
