/*
 * Supplies a RecyclerView with quarter-hour time labels from 00:00 to 23:45. The labels repeat a
 * thousand times, with two blank cells at each end. Each cell is a fifth of the list width, shows
 * its time in both labels and keeps the time as its view tag. A click reads the tag back and
 * passes a non-blank time to the listener. findPosition maps a time to a position near the current
 * one.
 */
package com.braredor.ui.time

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.util.inflate2
import com.braredor.ui.widget.RectangleMaskFrameLayout
import res.LayoutIds
import res.ViewIds

class TimeAdapter(
    listWidth: Double,
    private val listener: TimeAdapter.OnTimeSelectedListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Filled once in init with 96 entries: index 0 is 00:00 and index 95 is 23:45.
     */
    private val timeSlots: ArrayList<String> = ArrayList()
    private val itemWidth = listWidth / 5.0

    init {
        for (hour in 0..23) {
            // Only 0, 15, 30 and 45 pass the modulo test, so each hour adds four zero-padded
            // slots.
            for (minute in 0..45) {
                if (minute % 15 == 0) {
                    timeSlots.add(
                        (if (hour < 10) "0$hour" else hour.toString()) + ":" +
                            (if (minute < 10) "0$minute" else minute.toString())
                    )
                }
            }
        }
    }

    private fun attachClickListener(holder: TimeViewHolder) {
        holder.itemView.setOnClickListener {
            onItemClicked(it)
        }
    }

    private fun onItemClicked(view: View) {
        // Blank padding cells carry an empty tag, so clicks on them never reach the listener.
        view.tag?.let {
            (it as? String)?.let {
                if (it.isNotEmpty()) {
                    listener.onTimeSelected(it)
                }
            }
        }
    }

    private fun setItemTag(holder: TimeViewHolder, time: String) {
        holder.itemView.tag = time
    }

    // The slots repeat to simulate an endless list; the first two and the last two positions are blank.
    private fun getTimeAt(position: Int): String {
        // Positions 2 to 96001 hold the 96000 real cells, and 0, 1, 96002 and 96003 are blank. For
        // example, position 100 maps to slot 98 % 96 = 2, which is 00:30.
        if (position < 2 || position > timeSlots.size * 1000 + 1) {
            return ""
        }
        return timeSlots[(position - 2) % timeSlots.size]
    }

    /**
     * Checks currentItem first, then one step further left and right on each pass. It returns the
     * matched position minus two, or 0 if nothing matches. For example, 00:30 at currentItem 100
     * matches at index 0 and returns 98.
     */
    fun findPosition(time: String, currentItem: Int): Int {
        (0 until itemCount).forEach { index ->
            if (getTimeAt(currentItem - index) == time) {
                return currentItem - index - 2
            }
            if (getTimeAt(currentItem + index) == time) {
                return currentItem + index - 2
            }
        }
        return 0
    }

    override fun getItemCount(): Int {
        // 96 slots times 1000 repeats, plus the four blank end cells.
        return timeSlots.size * 1000 + 4
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as? TimeViewHolder)?.let { v ->
            getTimeAt(position).let {
                v.startLabel.text = it
                v.endLabel.text = it
                setItemTag(v, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val view = parent.inflate2(LayoutIds.timeItem)
        view.layoutParams.width = itemWidth.toInt()
        val holder = TimeViewHolder(view)
        // The mask frame gets the same width and is invalidated so it redraws at that size.
        holder.maskFrame.layoutParams.width = itemWidth.toInt()
        holder.maskFrame.invalidate()
        attachClickListener(holder)
        return holder
    }

    class TimeViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val startLabel: TextView = view.findViewById(ViewIds.itemStartLabel)
        val endLabel: TextView = view.findViewById(ViewIds.itemEndLabel)
        val maskFrame: RectangleMaskFrameLayout = view.findViewById(ViewIds.itemMask)
    }

    interface OnTimeSelectedListener {
        fun onTimeSelected(time: String)
    }
}
