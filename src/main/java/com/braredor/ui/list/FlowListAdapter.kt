/*
 * Extends ListAdapter so a list can report, as a Flow, when a position near the end is reached,
 * for example to load more. collectNearEnd installs a NearEndListener bound to the flow's channel.
 * Positions reach it through the protected listener field, which subclasses can call.
 */
package com.braredor.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.braredor.util.behavior.trySendSafely
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

abstract class FlowListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    protected var listener: PositionListener? = null

    fun collectNearEnd(): Flow<Int> {
        return channelFlow {
            this@FlowListAdapter.listener = NearEndListener(
                adapter = this@FlowListAdapter,
                channel = this
            )
            // Each collection overwrites the listener, and closing any collection sets it to null.
            awaitClose { this@FlowListAdapter.listener = null }
        }
    }

    class NearEndListener(
        private val adapter: FlowListAdapter<*>,
        private val channel: ProducerScope<Int>
    ) : PositionListener {
        override fun onPosition(position: Int) {
            // The threshold sits two items before the end and is at least 1. With 10 items,
            // positions 8 and 9 each emit 8. With 2 or fewer items, any position from 1 emits 1.
            // Position 0 never emits.
            val currentCount = Math.max(1, adapter.itemCount - 2)
            if (position >= currentCount) {
                channel.trySendSafely(currentCount)
            }
        }
    }

    interface PositionListener {
        fun onPosition(position: Int)
    }
}
