/*
 * Shows a card with a highlighted count line and a horizontal user carousel that advances on its
 * own. setupRecycler, reached through bindRequestListener, installs a horizontal layout manager, a
 * snap helper and a scroll-state listener. bindItem installs a new AvatarCarouselAdapter, jumps to
 * the middle of its repeated list and starts an auto-scroll timer. Each timer posts a one-step
 * smooth scroll to the main looper. The holder keeps only its latest timer and cancels the
 * previous one when a new one is set.
 */
package com.braredor.ui.card.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import fennozo.card.CardItemUserAroundData
import com.braredor.ui.util.addScrollStateListener
import com.braredor.ui.util.inflate
import com.braredor.ui.util.postOnMainLooper
import com.braredor.ui.widget.SnapDisabledSmoothScroller
import com.braredor.util.getPrimaryTextColor
import com.braredor.util.highlightCountText
import app.intent.ConfigListener
import res.LayoutIds
import res.ViewIds
import java.util.Timer
import java.util.TimerTask

interface TimerCardViewHolder {

    val presenter: CardBinder
    val recyclerView: RecyclerView
    val infoView: TextView

    fun getTimer(): Timer
    fun setTimer(timer: Timer)
    fun setItem(item: CardItemUserAroundData?)
    fun bindRequestListener(requestListener: ConfigListener)

    fun bind(item: CardItemUserAroundData?, context: Context)

    class TimerCardViewHolderImpl(view: View): RecyclerView.ViewHolder(view), TimerCardViewHolder {
        override val presenter: CardBinder by lazy { CardBinder.CardHolder(view) }
        override val recyclerView by lazy { view.findViewById<RecyclerView>(ViewIds.recyclerView) }
        override val infoView by lazy { view.findViewById<TextView>(ViewIds.infoText) }
        // Reading this before the first setTimer call throws, because the property is lateinit.
        // setTimer is first called when bindItem or an idle scroll state schedules auto-scroll.
        private lateinit var timer: Timer
        private var item: CardItemUserAroundData? = null

        override fun getTimer(): Timer {
            return timer
        }

        override fun setItem(item: CardItemUserAroundData?) {
            this.item = item
        }

        override fun bindRequestListener(requestListener: ConfigListener) {
            TimerCardBinder.setupRecycler(this, requestListener)
        }

        override fun setTimer(timer: Timer) {
            // Cancelling the replaced timer keeps at most one auto-scroll running per holder.
            // Setting the same instance again leaves it running.
            if (this::timer.isInitialized && this.timer !== timer) {
                this.timer.cancel()
            }
            this.timer = timer
        }

        override fun bind(item: CardItemUserAroundData?, context: Context) {
            TimerCardBinder.bindItem(
                this,
                item,
                context
            )
        }
    }

    companion object TimerCardViewHolderFactory {
        fun create(parent: ViewGroup, width: Int): TimerCardViewHolderImpl {
            val view = parent.inflate(LayoutIds.usersAroundCard)
            view.layoutParams.width = width
            return TimerCardViewHolderImpl(view)
        }
    }

    object TimerCardBinder {
        fun bindItem(holder: TimerCardViewHolder, item: CardItemUserAroundData?, context: Context) {
            // A null item returns before any timer is scheduled.
            if (item == null) return
            holder.setItem(item)
            holder.presenter.bind(item.commonCardIdDataUI)
            val color = context.getPrimaryTextColor()
            holder.infoView.text = highlightCountText(
                context,
                item.titleText,
                item.numberTitleText,
                color
            )
            val adapter =
                AvatarCarouselAdapter(item.userTextList)
            // A new adapter is created on every bind. With 5 users it reports 150 positions, so
            // the next line starts the carousel at position 75 with room to scroll either way.
            holder.recyclerView.adapter = adapter
            // Start in the middle of the repeated list
            holder.recyclerView.scrollToPosition(adapter.itemCount / 2)
            scheduleAutoScroll(holder)
        }

        fun setupRecycler(holder: TimerCardViewHolder, requestListener: ConfigListener) {
            holder.presenter.bindListener(requestListener)
            // setupRecycler must run only once per RecyclerView. Attaching a second snap helper
            // throws, because a fling listener is already set.
            LinearSnapHelper().attachToRecyclerView(holder.recyclerView)
            val linearLayoutManager = LinearLayoutManager(
                holder.recyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            holder.recyclerView.layoutManager = linearLayoutManager
            holder.recyclerView.setHasFixedSize(true)
            // Auto scroll only while the user is not scrolling
            holder.recyclerView.addScrollStateListener { _, scrollState ->
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleAutoScroll(holder)
                } else {
                    // The timer's own smooth scroll also passes through settling and then back to
                    // idle. So each automatic step cancels its timer, and the next step waits the
                    // full 5-second delay again.
                    cancelAutoScroll(holder)
                }
            }
        }

        private fun scheduleAutoScroll(holder: TimerCardViewHolder) {
            val timer = Timer()
            // The first tick comes 5 seconds after scheduling, and later ticks follow every 3
            // seconds until the timer is cancelled.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // This runs on the Timer's own thread. It cancels this timer
                    // once the context is not a FragmentActivity or that activity is destroyed.
                    val activity = holder.recyclerView.context as? FragmentActivity
                    if (activity == null || activity.isDestroyed) {
                        timer.cancel()
                        return
                    }

                    postOnMainLooper {
                        val count = holder.recyclerView.adapter?.itemCount ?: 0
                        // The cast assumes setupRecycler has already installed a
                        // LinearLayoutManager.
                        val linearLayoutManager = (holder.recyclerView.layoutManager as LinearLayoutManager)
                        // With 150 items and position 74 first visible, the next target is 75, and
                        // from 149 it wraps to 0. If nothing is visible, the first position is -1,
                        // so the target becomes 0.
                        val nextPosition = if (count == 0) 0 else (linearLayoutManager.findFirstVisibleItemPosition() + 1) % count
                        val smoothScroll = SnapDisabledSmoothScroller(holder.recyclerView.context)
                        smoothScroll.targetPosition = nextPosition
                        linearLayoutManager.startSmoothScroll(smoothScroll)
                    }
                }
            }, 5_000, 3_000)
            // Storing the new timer cancels the one the holder held before.
            holder.setTimer(timer)
        }

        private fun cancelAutoScroll(holder: TimerCardViewHolder) {
            // Only the holder's current timer is cancelled. A new one is created when the scroll
            // state next returns to idle.
            holder.getTimer().cancel()
        }
    }
}
