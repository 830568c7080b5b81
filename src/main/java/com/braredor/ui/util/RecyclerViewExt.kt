/*
 * Helpers for RecyclerView scroll listening, vertical layout managers, top-of-list checks and the
 * standard header, footer, item, loading and divider view holders. addScrollListener builds one
 * OnScrollListener from optional lambdas, adds it beside any existing listeners and returns it so
 * it can be removed later. The other scroll helpers fill in one lambda. Called with no argument,
 * isScrolledToTop casts the layout manager to LinearLayoutManager, which throws for any other
 * manager. It is true only when the first visible position is 0 and the first child's top is at
 * least 0. For example, position 0 with top -12 gives false.
 */
package com.braredor.ui.util

import android.content.Context
import android.view.ViewGroup
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braredor.ui.widget.WrapperLinearLayoutManager
import resources.LayoutIds

fun RecyclerView.addScrollListener(
    onScrolled: ((recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit)? = null,
    onScrollStateChanged: ((recyclerView: RecyclerView, newState: Int) -> Unit)? = null
) = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled?.invoke(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onScrollStateChanged?.invoke(recyclerView, newState)
    }
}.also(this::addOnScrollListener)

/**
 * Vertical and not reversed; a null context is passed on as is.
 */
fun createLinearLayoutManager(context: Context?) =
    WrapperLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

/**
 * This and the function above would both compile to a static createLinearLayoutManager(Context),
 * so the JVM name keeps them apart.
 */
@JvmName("createLinearLayoutManagerExt")
fun Context.createLinearLayoutManager() = createLinearLayoutManager(this)

fun RecyclerView.addScrollStateListener(
    action: (recyclerView: RecyclerView, newState: Int) -> Unit
) = addScrollListener(onScrollStateChanged = action)

fun RecyclerView.addOnScrolledListener(
    action: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit
) = addScrollListener(onScrolled = action)

/**
 * Returns the top of the first attached child, which is negative once that child is partly
 * scrolled off. An empty list or a null view counts as 0.
 */
fun getTopOffset(view: RecyclerView?) = view?.run {
    if (childCount == 0) 0 else this[0].top
} ?: 0

/**
 * Null when the layout manager is missing or is not a LinearLayoutManager.
 */
fun RecyclerView.getLinearLayoutManager() = layoutManager as? LinearLayoutManager

/**
 * Each factory inflates its layout into the parent. Headers use ExtraViewHolder, footer, loading
 * and divider rows share BasicViewHolder, and list items use BasicViewHolder2.
 */
fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    ExtraViewHolder(parent.inflate2(LayoutIds.headerItem))

fun createFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(parent.inflate2(LayoutIds.footerItem))

fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder2(parent.inflate2(LayoutIds.listItem))

/** The receiver forms the address list adapter calls: parent.createHeaderViewHolder(). */
@JvmName("createHeaderViewHolderOf")
fun ViewGroup.createHeaderViewHolder(): RecyclerView.ViewHolder = createHeaderViewHolder(this)

@JvmName("createItemViewHolderOf")
fun ViewGroup.createItemViewHolder(): RecyclerView.ViewHolder = createItemViewHolder(this)

fun createLoadingViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(parent.inflate2(LayoutIds.loadingItem))

fun createDividerFullViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(parent.inflate2(LayoutIds.dividerFullItem))

fun createDividerMarginViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
    BasicViewHolder(parent.inflate2(LayoutIds.dividerMarginItem))

// The same holders read as properties of the parent, as the details adapters create them.
val ViewGroup.createHeaderViewHolder: RecyclerView.ViewHolder get() = createHeaderViewHolder(this)
/**
 * Each read of these properties inflates and returns a new holder.
 */
val ViewGroup.createFooterViewHolder: RecyclerView.ViewHolder get() = createFooterViewHolder(this)
val ViewGroup.createLoadingViewHolder: RecyclerView.ViewHolder get() = createLoadingViewHolder(this)

// By default the value is read from the LinearLayoutManager; zero counts as the top
fun RecyclerView.isScrolledToTop(scrollState: Int = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()) =
    getTopOffset(this) >= 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE

// The legacy community list's names: each adds its own listener beside the existing ones.
fun RecyclerView.doOnScrolled(action: (recyclerView: RecyclerView, dx: Int, dy: Int) -> Unit) =
    addScrollListener(onScrolled = action)

/**
 * This goes through addScrollStateListener, which ends in the same addScrollListener.
 */
fun RecyclerView.doOnScrollStateChanged(action: (recyclerView: RecyclerView, newState: Int) -> Unit) =
    addScrollStateListener(action)
