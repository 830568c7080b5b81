/*
 * A CoordinatorLayout that also acts as a nested scrolling child, so scrolls from its own
 * scrolling descendants are passed on to an outer nested scrolling parent. Each onNested callback
 * first lets the CoordinatorLayout machinery and its behaviors handle the event. It then sends the
 * same event upward through a NestedScrollingChildHelper and combines the two results. Start and
 * stop are mirrored, so the link to the outer parent opens and closes with each inner scroll. The
 * typed and untyped callback variants follow the same pattern.
 */
package com.braredor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedCoordinatorLayout(context: Context, attrs: AttributeSet) : CoordinatorLayout(context, attrs), NestedScrollingChild {
  /**
   * Every NestedScrollingChild method delegates to this helper, which tracks the outer parent and
   * the enabled flag.
   */
  private val nestedScrollingHelper = NestedScrollingChildHelper(this)

  init {
    // Without this flag, the helper's startNestedScroll finds no parent and every upward dispatch
    // does nothing.
    isNestedScrollingEnabled = true
  }

  override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean) =
    nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)

  override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float) =
    nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)

  override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?) =
    nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

  override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray? ) =
    nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

  override fun hasNestedScrollingParent() = nestedScrollingHelper.hasNestedScrollingParent()

  override fun isNestedScrollingEnabled() = nestedScrollingHelper.isNestedScrollingEnabled()

  override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
    val superOnNestedFling = super.onNestedFling(target, velocityX, velocityY, consumed)
    // The outer parent is offered the fling even when this layout's behaviors already handled it.
    // The result is true if either side consumed it.
    return dispatchNestedFling(velocityX, velocityY, consumed) || superOnNestedFling
  }

  override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
    val superOnNestedPreFling = super.onNestedPreFling(target, velocityX, velocityY)
    return dispatchNestedPreFling(velocityX, velocityY) || superOnNestedPreFling
  }

  /**
   * The outer parent is offered the full dx and dy rather than what remains, and the two consumed
   * amounts are added together. For example, if behaviors take 30 of dy 50 and the parent takes
   * 20, consumed[1] becomes 50.
   */
  override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
    // [0]: consumed by this layout, [1]: consumed by the nested scrolling parent
    val parentConsumed = arrayOf(IntArray(2), IntArray(2))
    super.onNestedPreScroll(target, dx, dy, parentConsumed[0], type)
    // Passing null for offsetInWindow means any window shift is not reported back.
    dispatchNestedPreScroll(dx, dy, parentConsumed[1], null)
    consumed[0] = parentConsumed[0][0] + parentConsumed[1][0]
    consumed[1] = parentConsumed[0][1] + parentConsumed[1][1]
  }

  override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
    super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)
    // The outer parent gets the same consumed and unconsumed amounts that the inner child
    // reported, so both layers can act on leftover scroll.
    dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
  }

  override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int, type: Int): Boolean {
    val superOnStartNestedScroll = super.onStartNestedScroll(child, target, nestedScrollAxes, type)
    // Returns true if this layout's behaviors or an outer parent accepts. The inner child then
    // keeps sending events even when only the outer parent is interested.
    return startNestedScroll(nestedScrollAxes) || superOnStartNestedScroll
  }

  override fun onStopNestedScroll(target: View, type: Int) {
    super.onStopNestedScroll(target, type)
    // Behaviors are told the scroll stopped before the link to the outer parent is closed.
    stopNestedScroll()
  }

  override fun setNestedScrollingEnabled(enabled: Boolean) {
    nestedScrollingHelper.isNestedScrollingEnabled = enabled
  }

  override fun startNestedScroll(axes: Int) = nestedScrollingHelper.startNestedScroll(axes)

  override fun stopNestedScroll() {
    nestedScrollingHelper.stopNestedScroll()
  }

  /**
   * This untyped overload mirrors the typed one above, for callers that use the older nested
   * scrolling API.
   */
  override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
    super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null)
  }

  override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
    val superOnStartNestedScroll = super.onStartNestedScroll(child, target, nestedScrollAxes)
    return startNestedScroll(nestedScrollAxes) || superOnStartNestedScroll
  }

  override fun onStopNestedScroll(target: View) {
    super.onStopNestedScroll(target)
    stopNestedScroll()
  }

  /**
   * Same merging as the typed pre-scroll: both consumed amounts are added into the caller's array.
   */
  override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
    val parentConsumed = arrayOf(IntArray(2), IntArray(2))
    super.onNestedPreScroll(target, dx, dy, parentConsumed[0])
    dispatchNestedPreScroll(dx, dy, parentConsumed[1], null)
    consumed[0] = parentConsumed[0][0] + parentConsumed[1][0]
    consumed[1] = parentConsumed[0][1] + parentConsumed[1][1]

  }
}
