/*
 * A ViewPager whose touch paging can be switched off. When swipeEnabled is false, it neither
 * intercepts nor consumes touch events, so child views still receive them.
 */
package com.braredor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class SwipeableViewPager(context: Context, attrs: AttributeSet): ViewPager(context, attrs) {

  var swipeEnabled: Boolean = true

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return if (swipeEnabled) {
      super.onInterceptTouchEvent(ev)
    } else false
  }

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return if (swipeEnabled) {
      super.onTouchEvent(ev)
    } else false
  }
}
