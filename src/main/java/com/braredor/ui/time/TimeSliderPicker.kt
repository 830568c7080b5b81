/*
 * Drives a horizontal snapping RecyclerView of time items so one slider edits either a start or an
 * end time, keeping the labels, the indicators and mode in step. initialize() must run first: it
 * binds the label taps and sets the layout manager, snap helper and scroll listener, then posts
 * the adapter attach and, one post later, the jump to the initial mode's time. When scrolling
 * settles, the snapped child's String tag becomes currentTime, is written to startTime or endTime
 * according to mode, and is reported to the listener. While scrolling, each visible item is faded
 * by its distance from selectionView and masked where it overlaps it.
 */
package com.braredor.ui.time

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Manages a RecyclerView-based time slider used to pick a start time and an end time.
 *
 * Tapping the start or end label switches between the two modes; a snapped time is
 * reported via [TimeChangeListener.onStartTimeChanged] or [TimeChangeListener.onEndTimeChanged].
 *
 * When [shiftEnabled] is set, switching to the end time presets it to the start time plus four hours.
 */
class TimeSliderPicker(
    private val context: Context,
    private val initialMode: Int,
    var startTime: String?,
    var endTime: String?,
    private val recyclerView: RecyclerView?,
    private val startLabel: TextView?,
    private val startIndicator: View?,
    private val indicator: ImageView?,
    private val endLabel: TextView?,
    private val endIndicator: View?,
    private val selectionView: View?,
    private val shiftEnabled: Boolean,
    private val listener: TimeChangeListener
) : TimeAdapter.OnTimeSelectedListener {

    companion object {
        internal const val MODE_START = 1  // selecting the start time
        internal const val MODE_END   = 2  // selecting the end time
    }

    // region — Public callback

    interface TimeChangeListener {
        fun onEndTimeChanged(time: String)
        fun onStartTimeChanged(time: String)
    }

    // endregion

    var mode = MODE_START
        /**
         * Only this class changes mode; callers can read it to learn which time the next settled
         * snap will update.
         */
        private set

    /**
     * Empty until the first idle snap, so the first snapped tag always counts as a change;
     * onTimeSelected also compares against it to detect a tap on the already snapped item.
     */
    private var currentTime: String = ""

    // region — Layout manager

    private val layoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    // endregion

    // region — Adapter

    private val adapter by lazy { TimeAdapter(recyclerView?.width?.toDouble() ?: 0.0, this) }

    // endregion

    // region — Start / End label click handlers

    private fun bindClickListeners() {
        startLabel?.setOnClickListener { onStartClick(it) }
        endLabel?.setOnClickListener   { onEndClick(it) }
    }

    private fun onStartClick(view: View) {
        // A tap on the active mode's label is ignored, so end mode does not re-scroll or recompute
        // the shifted end time.
        if (mode != MODE_START) {
            scrollToStartTime()
        }
    }

    private fun onEndClick(view: View) {
        if (mode != MODE_END) {
            scrollToEndTime()
        }
    }

    // endregion

    // region — Scroll helpers

    private fun smoothScrollToTime(time: String) {
        val scroller = TimeSmoothScroller(context)
        // The scroller animates at the speed set in TimeSmoothScroller; the resulting time is
        // reported by the idle callback, not here.
        scroller.targetPosition = adapter.findPosition(time, layoutManager.findFirstVisibleItemPosition())
        layoutManager.startSmoothScroll(scroller)
    }

    private fun applyEndMode() {
        // Falls back to 21:00 when no end time is set; the jump is instant and the indicator is
        // placed directly, not animated.
        val position = adapter.findPosition(endTime ?: "21:00", adapter.itemCount / 2)
        layoutManager.scrollToPositionWithOffset(position, 0)
        startLabel?.alpha = 0.27f
        endLabel?.alpha = 1.0f
        startIndicator?.visibility = View.INVISIBLE
        endIndicator?.visibility = View.VISIBLE
        mode = MODE_END
        indicator?.x = endIndicator?.x ?: 0f
    }

    private fun applyStartMode() {
        // Falls back to 17:00 when no start time is set; otherwise it mirrors applyEndMode.
        val position = adapter.findPosition(startTime ?: "17:00", adapter.itemCount / 2)
        layoutManager.scrollToPositionWithOffset(position, 0)
        startLabel?.alpha = 1.0f
        endLabel?.alpha = 0.27f
        startIndicator?.visibility = View.VISIBLE
        endIndicator?.visibility = View.INVISIBLE
        mode = MODE_START
        indicator?.x = startIndicator?.x ?: 0f
    }

    // endregion

    // region — RecyclerView setup

    private fun setupRecyclerView() {
        recyclerView?.layoutManager = layoutManager
        recyclerView?.setHasFixedSize(true)
        // Removes earlier listeners so a repeated setup does not stack duplicate callbacks.
        recyclerView?.clearOnScrollListeners()

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a stopped scroll commits a time; drags and flings in progress change
                // nothing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return

                val snapped = snapHelper.findSnapView(layoutManager) ?: return
                val newTime = snapped.tag as? String ?: return
                // Settling on the same item again does not re-notify the listener.
                if (newTime == currentTime) return

                currentTime = newTime
                // Mode is read when scrolling stops, so scrollToEndTime, which flips to MODE_END
                // at once, gets the settled time stored as the end time.
                when (mode) {
                    MODE_START -> { startTime = newTime; listener.onStartTimeChanged(newTime) }
                    MODE_END   -> { endTime   = newTime; listener.onEndTimeChanged(newTime) }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val childCount = recyclerView.childCount
                var index = 0
                while (true) {
                    val childAt = layoutManager.getChildAt(index)
                    if (childAt != null) {
                        val viewHolder = recyclerView.getChildViewHolder(childAt)
                        if (viewHolder != null && viewHolder is TimeAdapter.TimeViewHolder) {
                            val itemRect = Rect()
                            viewHolder.itemView.getHitRect(itemRect)
                            val selectionRect = Rect()
                            selectionView?.getHitRect(selectionRect)
                            // intersect shrinks selectionRect to the overlap, so the mask covers
                            // only the shared part: item 380..480 with selection 400..520 gives
                            // overlap 400..480 and a mask from x 20 to 100 in item coordinates.
                            if (selectionRect.intersect(itemRect)) {
                                viewHolder.maskFrame.setRectVisible(RectF((selectionRect.left - itemRect.left).toFloat(), 0.0f, (selectionRect.left - itemRect.left).toFloat() + selectionRect.width(), itemRect.bottom.toFloat()))
                                viewHolder.startLabel.alpha = 1.0f
                            } else {
                                // left + right - width equals 2 * left, so center is
                                // selectionRect.left; with left 400, an item ending at 300 gets
                                // alpha (1 - 100/400) * 0.73 + 0.27 = 0.8175.
                                val edgeSum: Int = selectionRect.left + selectionRect.right - selectionRect.width()
                                val center: Float = edgeSum.toFloat() / 2.0f
                                if (itemRect.right < selectionRect.left) {
                                    viewHolder.startLabel.alpha = ((1 - (center - itemRect.right) / center) * 0.73f) + 0.27f
                                } else if (itemRect.left > selectionRect.right) {
                                    // Uses the gap past the selection's right edge: item left 620,
                                    // selection right 520 gives (400 - 100)/400 * 0.73 + 0.27 =
                                    // 0.8175.
                                    viewHolder.startLabel.alpha = (((center - (itemRect.left - selectionRect.right)) / center) * 0.73f) + 0.27f
                                }
                                // Items outside the selection get an empty mask.
                                viewHolder.maskFrame.setRectVisible(RectF(0.0f, 0.0f, 0.0f, 0.0f))
                            }
                        }
                    }
                    if (index == childCount) return
                    index++
                }
            }
        })

        // The adapter is attached on a later pass of the view's message queue, and attachAdapter
        // posts once more so the jump to the initial time runs after the adapter is set.
        recyclerView?.post { attachAdapter() }
    }

    private fun attachAdapter() {
        recyclerView?.adapter = adapter
        recyclerView?.post { applyInitialMode() }
    }

    private fun applyInitialMode() {
        when (initialMode) {
            // Any other initialMode does nothing, leaving mode at MODE_START with no scroll.
            MODE_START -> { mode = MODE_START; applyStartMode() }
            MODE_END   -> { mode = MODE_END;   applyEndMode()   }
        }
    }

    // endregion

    // region — Initialize

    fun initialize() {
        bindClickListeners()
        setupRecyclerView()
    }

    // endregion

    // region — Public navigation

    /**
     * Scrolls to the end-time picker. In shift mode sets
     * endTime = startTime + 4 h if a start time is set.
     */
    fun scrollToEndTime() {
        if (shiftEnabled) {
            startTime?.let { st ->
                val split   = st.split(":")
                val hour    = split[0].toInt()
                val minute  = split[1].toInt()
                // Wraps past midnight: "22:30" gives 26 % 24 = 2, so endTime becomes "02:30";
                // startTime must be two integer parts split by a colon or toInt throws.
                val newHour = (hour + 4) % 24
                // Overwrites any earlier end time each time end mode is entered with shiftEnabled.
                endTime = "${if (newHour < 10) "0$newHour" else "$newHour"}:${if (minute < 10) "0$minute" else "$minute"}"
            }
        }
        smoothScrollToTime(endTime ?: "21:00")
        // Mode switches before the smooth scroll ends, so the settled time lands in endTime.
        animateToEndMode()
    }

    /** Scrolls back to the start time and shows the start mode. */
    fun scrollToStartTime() {
        smoothScrollToTime(startTime ?: "17:00")
        startLabel?.alpha = 1.0f
        endLabel?.alpha   = 0.27f
        startIndicator?.visibility = View.VISIBLE
        endIndicator?.visibility   = View.INVISIBLE
        mode = MODE_START
        // The indicator slides over 200 ms to startIndicator's x as read at call time.
        indicator?.animate()?.x(startIndicator?.x ?: 0f)?.setDuration(200L)
    }

    /**
     * Called by [TimeAdapter] when a time item is clicked.
     * - If already current: advances to end mode when in start mode.
     * - Otherwise: scrolls smoothly to the tapped time.
     */
    override fun onTimeSelected(time: String) {
        // A tap on the snapped item in start mode confirms it and moves on to end mode; in end
        // mode such a tap does nothing.
        if (currentTime == time) {
            if (mode == MODE_START) scrollToEndTime()
        } else {
            smoothScrollToTime(time)
        }
    }

    // endregion

    // region — Internal helpers

    /** Animates the indicator to the END label and shows the end mode. */
    fun animateToEndMode() {
        startLabel?.alpha = 0.27f
        endLabel?.alpha   = 1.0f
        startIndicator?.visibility = View.INVISIBLE
        endIndicator?.visibility   = View.VISIBLE
        mode = MODE_END
        indicator?.animate()?.x(endIndicator?.x ?: 0f)?.setDuration(200L)
    }

    /**
     * Jumps the slider to [time] without any animation.
     */
    fun scrollToTime(time: String) {
        val position = adapter.findPosition(time, layoutManager.findFirstVisibleItemPosition())
        // Unlike the mode helpers, this leaves mode, labels and indicators unchanged.
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    // endregion
}
