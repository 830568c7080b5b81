package com.braredor.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Calendar
import java.util.Date

/**
 * A month grid of day numbers, Monday first. A tap on a day reports that day's date at midnight;
 * showNextMonth/showPreviousMonth move the shown month and report its first day. todayDate is
 * marked in outline and currentDate filled.
 */
class CompactCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Both name pairs are called, so a listener overrides whichever pair it uses.
     */
    interface CompactCalendarListener {
        fun onDayClick(dayClick: Date) {}
        fun onDayClicked(dayClick: Date) {}
        fun onMonthScroll(firstDayOfNewMonth: Date) {}
        fun onMonthChanged(firstDayOfNewMonth: Date) {}
    }

    private var listener: CompactCalendarListener? = null
    private val shownMonth: Calendar = firstDayOf(Calendar.getInstance())
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14f * resources.displayMetrics.scaledDensity
    }
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0, 150, 136) }

    var todayDate: Date = Calendar.getInstance().time
        set(value) {
            field = value
            invalidate()
        }

    var currentDate: Date? = null
        set(value) {
            field = value
            value?.let { shownMonth.time = firstDayOf(Calendar.getInstance().apply { time = it }).time }
            invalidate()
        }

    fun setListener(listener: CompactCalendarListener?) {
        this.listener = listener
    }

    private var canGoBack = true

    /**
     * The callers pass false while the shown month is not after the start month: the grid stays, and
     * showPreviousMonth goes no further back until they pass true.
     */
    fun setCalendarVisible(visible: Boolean) {
        canGoBack = visible
    }

    fun showNextMonth() = scrollMonth(1)

    fun showPreviousMonth() {
        if (canGoBack) scrollMonth(-1)
    }

    private fun scrollMonth(months: Int) {
        shownMonth.add(Calendar.MONTH, months)
        invalidate()
        val first = shownMonth.time
        listener?.onMonthScroll(first)
        listener?.onMonthChanged(first)
    }

    // Column of the month's first day, Monday = 0.
    private fun firstColumn(): Int = (shownMonth.get(Calendar.DAY_OF_WEEK) + 5) % 7

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(width * 6 / 7, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val cellWidth = width / 7f
        val cellHeight = height / 6f
        val days = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)
        val day = shownMonth.clone() as Calendar
        for (index in 0 until days) {
            day.set(Calendar.DAY_OF_MONTH, index + 1)
            val cell = firstColumn() + index
            val x = (cell % 7) * cellWidth + cellWidth / 2
            val y = (cell / 7) * cellHeight + cellHeight / 2
            val mark = when {
                isSameDay(day.time, currentDate) -> Paint.Style.FILL
                isSameDay(day.time, todayDate) -> Paint.Style.STROKE
                else -> null
            }
            if (mark != null) {
                markPaint.style = mark
                canvas.drawCircle(x, y, minOf(cellWidth, cellHeight) * 0.4f, markPaint)
            }
            canvas.drawText((index + 1).toString(), x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        val column = (event.x / (width / 7f)).toInt().coerceIn(0, 6)
        val row = (event.y / (height / 6f)).toInt().coerceIn(0, 5)
        val index = row * 7 + column - firstColumn()
        if (index < 0 || index >= shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH)) return true
        val clicked = (shownMonth.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, index + 1) }.time
        performClick()
        listener?.onDayClick(clicked)
        listener?.onDayClicked(clicked)
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private fun isSameDay(first: Date, second: Date?): Boolean {
        second ?: return false
        val a = Calendar.getInstance().apply { time = first }
        val b = Calendar.getInstance().apply { time = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    private companion object {
        fun firstDayOf(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }
}
