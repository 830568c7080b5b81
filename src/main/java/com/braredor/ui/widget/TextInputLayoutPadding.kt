/*
 * Moves the floating hint of a TextInputLayout by editing the private bounds of its collapsing
 * text helper through reflection. initReflection must be called first; it caches the helper, its
 * collapsed and expanded bound rectangles and its recalculate method. On the caught lookup errors
 * it clears the cached helper, so later updates do nothing. After each layout,
 * updateCollapsedBounds places the expanded hint 8 dp below the edit text's top padding, aligns
 * the collapsed hint with the edit text's left padding, and then asks the helper to recalculate.
 */
package com.braredor.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.braredor.util.dpToPx
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class TextInputLayoutPadding(context: Context, attrs: AttributeSet) : ErrorTextInputLayout(context, attrs) {
  private var collapsingTextHelper: Any? = null
  private var collapsedBounds: Rect? = null
  private var expandedBounds: Rect? = null
  private var recalculateMethod: Method? = null

  private fun updateCollapsedBounds() {
    // Returns early while there is no edit text, and when reflection was never initialized or its
    // lookup failed.
    val editText = editText ?: return
    if (collapsingTextHelper == null) return
    try {
      val padding = PADDING2.toFloat().dpToPx(context)
      // The cached Rects are the helper's own objects, so setting their fields changes the
      // helper's bounds directly.
      expandedBounds?.run {
        top = editText.top + editText.paddingTop + padding.toInt()
      }
      collapsedBounds?.run {
        left = editText.left + editText.paddingLeft
      }
      // Invoked only after both rectangles are edited, so the helper recomputes its hint positions
      // from the adjusted values.
      recalculateMethod?.invoke(collapsingTextHelper)
    } catch (e: InvocationTargetException) {
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      e.printStackTrace()
    } catch (e: IllegalArgumentException) {
      e.printStackTrace()
    }
  }

  // Reaches into TextInputLayout's private collapsing text helper to adjust the hint bounds.
  fun initReflection() {
    try {
      var collapsingTextHelperField: Field? = TextInputLayout::class.java.getDeclaredField("collapsingTextHelper")
      if (collapsingTextHelperField == null) {
        collapsingTextHelperField = TextInputLayout::class.java.getDeclaredField("mCollapsingTextHelper")
      }
      collapsingTextHelperField.isAccessible = true
      // Reads the helper instance that belongs to this particular layout.
      collapsingTextHelper = collapsingTextHelperField.get(this)
      var collapsedBoundsField: Field? = collapsingTextHelper?.javaClass?.getDeclaredField("collapsedBounds")
      if (collapsedBoundsField == null) {
        collapsedBoundsField = collapsingTextHelper?.javaClass?.getDeclaredField("mCollapsedBounds")
      }
      collapsedBoundsField?.isAccessible = true
      var expandedBoundsField: Field? = collapsingTextHelper?.javaClass?.getDeclaredField("expandedBounds")
      if (expandedBoundsField == null) {
        expandedBoundsField = collapsingTextHelper?.javaClass?.getDeclaredField("mExpandedBounds")
      }
      expandedBoundsField?.isAccessible = true
      collapsedBounds = collapsedBoundsField?.get(collapsingTextHelper) as Rect
      expandedBounds = expandedBoundsField?.get(collapsingTextHelper) as Rect
      // Cached once so that each layout pass can invoke it without another lookup.
      recalculateMethod = collapsingTextHelper?.javaClass?.getDeclaredMethod("recalculate")
    } catch (e: NoSuchFieldException) {
      collapsingTextHelper = null
      collapsedBounds = null
      recalculateMethod = null
      e.printStackTrace()
    } catch (e: IllegalAccessException) {
      collapsingTextHelper = null
      collapsedBounds = null
      recalculateMethod = null
      e.printStackTrace()
    } catch (e: NoSuchMethodException) {
      collapsingTextHelper = null
      collapsedBounds = null
      recalculateMethod = null
      e.printStackTrace()
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Runs after super so the edit text is already positioned and the layout's own bounds are set
    // before they are overridden.
    updateCollapsedBounds()
  }

  companion object {
    private const val PADDING2 = 8
  }
}
