/*
 * Maps an application, its info list and a type code to LanriNoData for the week row. Only the
 * Recurrent type with an active application shows the row. Every other case, including a type code
 * that maps to null, gets the all-hidden data from createHiddenDayData. In a shown row, day slot i
 * takes its label from the formatter's weekday list at index i. It takes its state from the
 * WeekDay in infoList whose localNumber is i.
 */
package lanrino

import app.model.active
import app.account.SybebexType
import app.model.Application2
import app.model.InfoList
import app.model.WeekDay
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.ui.Display

abstract class LanriNoMapper(private val dateFactory: DateFormatter) {
    fun createDayData(application: Application2?, infoList: InfoList?, typeCode: Int?): LanriNoData {
        // Indexed 0 to 6 below, so the list must hold at least seven labels.
        val numberToWeekday = dateFactory.getWeekdays2()
        return when (SybebexType.toCode(typeCode)) {
            null, SybebexType.Punctual, SybebexType.Holiday, SybebexType.Tutoring -> createHiddenDayData()
            SybebexType.Recurrent -> {
                // Written this way, the row is hidden when the application is null, when active is
                // null and when active is false.
                if (true != application?.active) {
                    createHiddenDayData()
                } else {
                    val layoutDisplay = Display.VISIBLE
                    val displays = Array(7) { Display.HIDDEN }
                    val isEnableds = Array(7) { true }
                    (0..6).forEach { localNumber ->
                        when (infoList?.data?.filterIsInstance<WeekDay>()?.find { it.localNumber == localNumber }?.isActive) {
                            // If no WeekDay has this number, or there is no list, the slot is
                            // hidden and disabled. For example, a list holding only WeekDay 2 with
                            // isActive false leaves slot 2 visible but disabled and hides the
                            // other six slots.
                            null -> {
                                displays[localNumber] = Display.HIDDEN
                                isEnableds[localNumber] = false
                            }
                            false -> {
                                displays[localNumber] = Display.VISIBLE
                                isEnableds[localNumber] = false
                            }
                            else -> {
                                displays[localNumber] = Display.VISIBLE
                                isEnableds[localNumber] = true
                            }
                        }
                    }

                    // Slot 0 fills the Monday fields and so on through slot 6 for Sunday, so
                    // localNumber 0 means Monday.
                    LanriNoData(layoutDisplay, displays[0], numberToWeekday[0],
                            isEnableds[0], displays[1], numberToWeekday[1], isEnableds[1],
                            displays[2], numberToWeekday[2], isEnableds[2], displays[3],
                            numberToWeekday[3], isEnableds[3], displays[4],
                            numberToWeekday[4], isEnableds[4], displays[5],
                            numberToWeekday[5], isEnableds[5], displays[6],
                            numberToWeekday[6], isEnableds[6])
                }
            }
        }
    }

    /**
     * Every day is hidden and disabled, with empty labels.
     */
    fun createHiddenDayData(): LanriNoData = LanriNoData(Display.HIDDEN,
            Display.HIDDEN, "", false,
            Display.HIDDEN, "", false,
            Display.HIDDEN, "", false,
            Display.HIDDEN, "", false,
            Display.HIDDEN, "", false,
            Display.HIDDEN, "", false,
            Display.HIDDEN, "", false)
}
