/*
 * Binds a week's pay days into a fixed set of pre-laid-out rows and sends taps on those rows to a
 * listener. The holder finds each row from the ids in ViewIdProvider and collects the row's check
 * box, label, panel, time and status views into parallel lists, so one index names one row
 * everywhere. DayListBinder.bind shows only the rows whose entry in flaggedIds is non-null, and it
 * tags their views with the cell. The click handlers read that tag and the view's position in its
 * list to find the PayDay. The busy flag stays raised for the whole bind, so the handlers ignore
 * the check changes that bind makes.
 */
package com.braredor.ui.payment.viewholder.daylist

import a00.ViewIds
import app.model.PayDay
import app.model.PayWeek
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.util.forEach
import androidx.core.view.isVisible
import slots.ViewIdProvider
import com.braredor.util.date.formatTime
import java.util.Date
import app.util.extensions.findItemById
import app.util.extensions.formatItemLabel
import app.ui.cell.PayWeekCell
import data.util.DateConversions

interface DayListViews {

    val container: ViewGroup
    /**
     * All these lists are parallel: index i picks row i and its child views, and bind uses the
     * same i as the key into flaggedIds and extraIds.
     */
    val rows: ArrayList<LinearLayout>
    val labels: ArrayList<TextView>
    val panels: ArrayList<LinearLayout>
    val startTimes: ArrayList<TextView>
    val endTimes: ArrayList<TextView>
    val checkBoxes: ArrayList<CheckBox>
    val statusViews: ArrayList<TextView>

    // Set while binding so that the view listeners ignore programmatic changes.
    var busy: Boolean
    /**
     * A null cell returns at once and leaves the rows as they were.
     */
    fun bind(payWeekCell: PayWeekCell?, context: Context)

    class DayListViewHolder(view: View) : DayListViews {

        override val container: ViewGroup by lazy { view.findViewById(ViewIds.pay_week_container) }
        // The order of the ids from ViewIdProvider.rIds() fixes each row's index.
        override val rows: ArrayList<LinearLayout> by lazy {
            ArrayList<LinearLayout>().apply {
                ViewIdProvider.rIds().forEach {
                    add(view.findViewById<LinearLayout>(it))
                }
            }
        }

        // These lists are filled by the init block. Property initializers and init run in the
        // order written, so the lists must be declared above init, or init would add to null.
        override val checkBoxes: ArrayList<CheckBox> = ArrayList()
        override val labels: ArrayList<TextView> = ArrayList()
        override val panels: ArrayList<LinearLayout> = ArrayList()
        override val startTimes: ArrayList<TextView> = ArrayList()
        override val endTimes: ArrayList<TextView> = ArrayList()
        override val statusViews: ArrayList<TextView> = ArrayList()
        override var busy = false

        // Reading rows here forces the lazy lookup, so every row's child views are found when the
        // holder is built.
        init {
            rows.forEach {
                checkBoxes.add(it.findViewById<CheckBox>(ViewIds.cb))
                labels.add(it.findViewById<TextView>(ViewIds.label))
                panels.add(it.findViewById<LinearLayout>(ViewIds.panel))
                startTimes.add(it.findViewById<TextView>(ViewIds.start_time))
                endTimes.add(it.findViewById<TextView>(ViewIds.end_time))
                statusViews.add(it.findViewById<TextView>(ViewIds.status))
            }
        }

        override fun bind(payWeekCell: PayWeekCell?, context: Context) {
            DayListBinder.bind(this, payWeekCell, context)
        }

        fun setListener(listener: DayListListener) {
            DayListBinder.setListeners(this, listener)
        }
    }


    /**
     * Each callback gets the cell from the tapped view's tag and the PayDay whose localNumber
     * equals that row's index.
     */
    interface DayListListener {
        fun onSlotClick(cell: PayWeekCell, payDay: PayDay)
        fun onEndTimeClick(cell: PayWeekCell, payDay: PayDay)
        fun onCheckedChanged(cell: PayWeekCell, payDay: PayDay, checked: Boolean)
        fun onStatusClick(cell: PayWeekCell, payDay: PayDay)
    }

    /**
     * Keeps no state of its own: per-row state lives in the views' tags and in the busy flag.
     */
    object DayListBinder {

        fun bind(views: DayListViews, payWeekCell: PayWeekCell?, context: Context) {
            if (payWeekCell == null) return
            var visible = false
            // Raised before any isChecked change because setting isChecked fires the check
            // listener. Without it, onCheckedChanged would write back into flaggedIds and notify
            // the listener during binding.
            views.busy = true
            // Every row starts hidden, so rows without a non-null flag stay hidden.
            views.rows.forEach {
                it.isVisible = false
            }
            // Each key must be a valid row index or the list lookups throw. A null value leaves
            // that row hidden.
            payWeekCell.flaggedIds.forEach { i, checked: Boolean? ->
                if (checked != null) {
                    visible = true
                    views.checkBoxes[i].isChecked = checked
                    views.rows[i].isVisible = true
                    // The tag marks a view as live: each handler returns early when its view's tag
                    // is not a PayWeekCell.
                    views.checkBoxes[i].tag = payWeekCell
                    views.panels[i].tag = payWeekCell
                    views.startTimes[i].tag = payWeekCell
                    views.endTimes[i].tag = payWeekCell
                    // For an enabled cell the row is read-only: the check box is disabled, the
                    // panel is hidden and only the status view takes taps. Label text and times
                    // keep whatever they showed before.
                    if (payWeekCell.enabled) {
                        views.checkBoxes[i].isEnabled = false
                        views.panels[i].isVisible = false
                        views.statusViews[i].isVisible = true
                        views.statusViews[i].tag = payWeekCell
                        views.labels[i].tag = null
                    } else {
                        // In this mode the label is tagged and the status view untagged, so taps
                        // go to the label, panel and times instead of the status.
                        views.checkBoxes[i].isEnabled = true
                        views.panels[i].isVisible = true
                        views.statusViews[i].isVisible = false
                        views.statusViews[i].tag = null
                        views.labels[i].tag = payWeekCell
                        // Skips just this row and goes on with the next.
                        val payDay = payWeekCell.payWeek.findItemById(i) ?: return@forEach
                        views.labels[i].text = payDay.formatItemLabel()
                        // A schedule string for the row takes priority over the day's local time.
                        // For example, with no schedule and no localStartTime the start time reads
                        // "?".
                        val timeSchedule = payWeekCell.extraIds[i]
                        views.startTimes[i].text = formatTime(views, timeSchedule?.startTime, payDay.localStartTime?.let { DateConversions.toDate(it) })
                        views.endTimes[i].text = formatTime(views, timeSchedule?.endTime, payDay.localEndTime?.let { DateConversions.toDate(it) })
                    }
                }
            }
            // Lowered only after every row is set, so later user changes reach the listener.
            views.busy = false
            // The container shows only if at least one row had a non-null flag.
            views.container.isVisible = visible
        }

        fun setListeners(views: DayListViews, listener: DayListListener) {
            // One listener per view kind serves all rows; the handler finds the row from the
            // view's position in its list.
            val checkedListener = CompoundButton.OnCheckedChangeListener { v, checked -> onCheckedChanged(views, listener, v, checked) }
            views.checkBoxes.forEach {
                it.setOnCheckedChangeListener(checkedListener)
            }
            val labelListener = View.OnClickListener { view -> onLabelClick(views, view) }
            views.labels.forEach {
                it.setOnClickListener(labelListener)
            }
            val statusListener = View.OnClickListener { view -> onStatusClick(views, listener, view) }
            views.statusViews.forEach {
                it.setOnClickListener(statusListener)
            }
            val onStartTimeClickListener = View.OnClickListener { view -> onStartTimeClick(views, listener, view) }
            views.startTimes.forEach {
                it.setOnClickListener(onStartTimeClickListener)
            }
            val onRowClickListener = View.OnClickListener { view -> onRowClick(views, listener, view) }
            views.panels.forEach {
                it.setOnClickListener(onRowClickListener)
            }
            val onEndTimeClickListener = View.OnClickListener { view -> onEndTimeClick(views, listener, view) }
            views.endTimes.forEach {
                it.setOnClickListener(onEndTimeClickListener)
            }
            // Rows stay hidden until bind shows them.
            views.rows.forEach {
                it.isVisible = false
            }
        }

        /**
         * A start-time tap reports onSlotClick, the same callback that a panel tap reports.
         */
        private fun onStartTimeClick(views: DayListViews, listener: DayListListener, view: View) {
            if (views.busy) return
            val payWeekCell = view.tag as? PayWeekCell ?: return
            val index = views.startTimes.indexOf(view)
            val payDay = payWeekCell.payWeek.infoList?.data?.firstOrNull { it.localNumber == index } ?: return
            listener.onSlotClick(payWeekCell, payDay)
        }

        private fun onRowClick(views: DayListViews, listener: DayListListener, view: View) {
            if (views.busy) return
            val payWeekCell = view.tag as? PayWeekCell ?: return
            val index = views.panels.indexOf(view)
            val payDay = payWeekCell.payWeek.infoList?.data?.firstOrNull { it.localNumber == index } ?: return
            listener.onSlotClick(payWeekCell, payDay)
        }

        private fun onEndTimeClick(views: DayListViews, listener: DayListListener, view: View) {
            if (views.busy) return
            val payWeekCell = view.tag as? PayWeekCell ?: return
            val index = views.endTimes.indexOf(view)
            val payDay = payWeekCell.payWeek.infoList?.data?.firstOrNull { it.localNumber == index } ?: return
            listener.onEndTimeClick(payWeekCell, payDay)
        }

        private fun onCheckedChanged(views: DayListViews, listener: DayListListener, view: CompoundButton, checked: Boolean) {
            if (views.busy) return
            val payWeekCell = view.tag as? PayWeekCell ?: return
            val index = views.checkBoxes.indexOf(view)
            val payDay = payWeekCell.payWeek.infoList?.data?.firstOrNull { it.localNumber == index } ?: return
            // Stores the new state under the day's localNumber, which equals the row index, so the
            // next bind shows the same check state.
            payWeekCell.flaggedIds.put(payDay.localNumber ?: 0, checked)
            listener.onCheckedChanged(payWeekCell, payDay, checked)
        }

        private fun onLabelClick(views: DayListViews, view: View) {
            if (views.busy) return
            val payWeekCell = view.tag as? PayWeekCell ?: return
            val index = views.labels.indexOf(view)
            val payDay = payWeekCell.payWeek.infoList?.data?.firstOrNull { it.localNumber == index } ?: return
            // The same read-only guard as bind; in that mode bind also clears the label's tag, so
            // this rarely gets this far.
            if (payWeekCell.enabled) return
            // performClick toggles the check box, which runs onCheckedChanged while busy is false,
            // so a label tap acts like a tap on the check box.
            views.checkBoxes[payDay.localNumber ?: return].performClick()
        }

        private fun onStatusClick(views: DayListViews, listener: DayListListener, view: View) {
            if (views.busy) return
            val payWeekCell = view.tag as? PayWeekCell ?: return
            val index = views.statusViews.indexOf(view)
            val payDay = payWeekCell.payWeek.infoList?.data?.firstOrNull { it.localNumber == index } ?: return
            listener.onStatusClick(payWeekCell, payDay)
        }

        /**
         * Returns the schedule string if present, otherwise the formatted date, otherwise "?".
         */
        private fun formatTime(views: DayListViews, timeSchedule: String?, date: Date?): String = timeSchedule ?: date?.formatTime() ?: "?"
    }
}

/** The week's unpaid days, which the rows show by localNumber. */
private val PayWeek.infoList: PayDayList? get() = unpaidDays?.let { PayDayList(it.data?.filterIsInstance<PayDay>()) }

/**
 * Wraps a list that may be null; each handler treats a null list as no match and returns.
 */
private class PayDayList(val data: List<PayDay>?)
