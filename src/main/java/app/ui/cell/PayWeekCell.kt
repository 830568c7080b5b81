/*
 * Wraps a pay week with an enabled flag, and on construction marks the local number of each active
 * unpaid day in flaggedIds; extraIds starts empty.
 */
package app.ui.cell

import android.util.SparseArray
import app.fetch.DataResource
import app.model.PayDay
import app.model.PayWeek
import app.state.TimeSchedule
import com.braredor.util.date.CalendarUtils2
import java.util.Calendar

class PayWeekCell(val payWeek: PayWeek, var enabled: Boolean, private val state: DataResource.Status? = null) {
  var extraIds = SparseArray<TimeSchedule?>()
  var flaggedIds = SparseArray<Boolean>()

  /** Whether the week's rows are locked (edit mode), under the name the pay list reads. */
  @set:JvmName("setIsEnabled")
  var isEnabled: Boolean
    get() = enabled
    set(value) { enabled = value }

  init {
    populateFlags()
  }

  private fun populateFlags() {

    CalendarUtils2.today.add(Calendar.DAY_OF_YEAR, 14)

    // Only PayDay entries count, and a null unpaidDays or data skips the loop, leaving flaggedIds
    // empty.
    payWeek.unpaidDays?.data?.filterIsInstance<PayDay>()?.let { list ->
      for (payDay in list) {
        // Days without a local number all share the key -1.
        val localNumber = payDay.localNumber ?: -1

        if (payDay.isActive == true) {
          // The null check keeps the first put, so a repeated local number is stored only once.
          if (flaggedIds[localNumber] == null) flaggedIds.put(localNumber, true)
        }
      }
    }
  }
}
