/*
 * Extension helpers for TextView, ImageView, ProgressBar, bottom navigation, bottom sheets and
 * TextInputLayout that act directly on the receiver and keep no state between calls. Several text
 * and error setters choose between a parent string and a babysitter string by role, which defaults
 * to UserSessionManager.authState read at call time. Image helpers map a SybebexCoverType to a
 * drawable and a theme color and set a tint list together with the drawable.
 * applyCompoundTintCompat is gated by two feature flags and pushes compound drawable tints into
 * AppCompat views, using reflection for AppCompatEditText.
 */
package com.braredor.ui.util

import app.account.SybebexCoverType
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.braredor.manager.UserSessionManager
import com.braredor.util.getCardColor
import com.braredor.util.getSecondaryTextColor
import com.braredor.util.getShadowColor
import com.braredor.util.getSuccessColor
import com.braredor.util.cardColor
import com.braredor.util.secondaryTextColor
import com.braredor.util.shadowColor
import com.braredor.util.successColor
import com.braredor.util.resolveAttrOrDefault
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import config.FeatureFlags
import design.ColorRes
import design.DrawableRes
import java.lang.reflect.Field
import java.lang.reflect.Method
import logging.Logger
import app.model.Role
import app.sybebex.summary.CommonSybebexCoverDataUI as SybebexCoverDataUI
import spans.BoldSpan
import data.util.RoleChecks

fun TextView.showAllLines() {
    // This lifts the line limit and removes the ellipsis, undoing collapseLines or
    // setMaxLinesEllipsizeEnd.
    maxLines = Integer.MAX_VALUE
    ellipsize = null
}

/** The folded form of a long text that showAllLines unfolds: [lines] lines, ellipsized at the end. */
fun TextView.collapseLines(lines: Int = 3) {
    maxLines = lines
    ellipsize = android.text.TextUtils.TruncateAt.END
}

fun BottomNavigationView.removeNavItemPadding() {
    // This assumes the first child is the menu view and every item is a BottomNavigationItemView,
    // and either cast throws ClassCastException when the layout differs.
    val menuView = this.getChildAt(0) as BottomNavigationMenuView
    val menuChildCount = menuView.childCount
    (0 until menuChildCount).forEach { i ->
        val itemView = menuView.getChildAt(i)
        val navItem = itemView as BottomNavigationItemView
        // Only direct TextView children of each item lose their padding, and TextViews nested
        // deeper keep theirs.
        navItem.children.forEach { view ->
            if (view is TextView) view.setPadding(0, 0, 0, 0)
        }
    }
}

fun BottomNavigationView.applySemiboldTitles() {
    // One span instance is set on every title from index 0 to its full length, so each item's
    // whole label gets the semibold font.
    val spanFont = BoldSpan(this.context, "semibold")
    this.menu.let { menu ->
        val size = menu.size()
        (0 until size).forEach { index ->
            val menuItem = menu.getItem(index)
            val title = SpannableStringBuilder(menuItem.title)
            title.setSpan(spanFont, 0, title.length, 0)
            menuItem.title = title
        }
    }
}

fun TextView.setMaxLinesEllipsizeEnd(maxLines: Int = 3) {
    // This has the same effect as collapseLines, with the same default of three lines.
    this.maxLines = maxLines
    this.ellipsize = TextUtils.TruncateAt.END
}

fun BottomSheetDialogFragment.collapseOrDismiss(behavior: BottomSheetBehavior<*>?) {
    // A non-null behavior only collapses the sheet and keeps it showing. A null behavior closes
    // the fragment, and dismissAllowingStateLoss does so without throwing when state has already
    // been saved.
    if (behavior != null) {
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    } else {
        this.dismissAllowingStateLoss()
    }
}

fun ViewGroup.inflate(layoutRes: Int): View {
    // attachToRoot is false, so the parent only supplies layout params and the caller must add the
    // returned view itself.
    return LayoutInflater.from(this.context).inflate(layoutRes, this, false)
}

fun TextInputLayout.setErrorFromResource(messageResId: Int) {
    this.isErrorEnabled = true
    // Clearing the error before assigning makes the layout pass through the no-error state on
    // every call, even when the new message equals the old one.
    this.error = null
    this.error = this.context.getString(messageResId)
}

fun TextInputLayout.setErrorText(text: String) {
    this.isErrorEnabled = true
    this.error = null
    this.error = text
}

/**
 * The role default is read from UserSessionManager.authState on each call that omits it.
 */
fun TextInputLayout.setErrorByState(parentRes: Int, babysitterRes: Int, role: Role? = UserSessionManager.authState) {
    this.isErrorEnabled = true
    this.error = null
    // Parent is checked first, so a role passing both checks shows parentRes. A null role, or one
    // passing neither check, leaves the error cleared but still enabled.
    when {
        role != null && RoleChecks.isParent(role) -> this.error = this.context.getString(parentRes)
        role != null && RoleChecks.isBabysitter(role) -> this.error = this.context.getString(babysitterRes)
    }
}

// The plain-call form (the address field).
@JvmName("setErrorByStateOf")
fun setErrorByState(layout: TextInputLayout, parentRes: Int, babysitterRes: Int, role: Role? = UserSessionManager.authState) =
    layout.setErrorByState(parentRes, babysitterRes, role)

fun TextView.setTextByState(parentRes: Int, babysitterRes: Int, role: Role? = UserSessionManager.authState) {
    // Unlike setErrorByState, a null role or one that is neither parent nor babysitter leaves the
    // current text untouched.
    when {
        role != null && RoleChecks.isParent(role) -> this.setText(this.context.getString(parentRes))
        role != null && RoleChecks.isBabysitter(role) -> this.setText(this.context.getString(babysitterRes))
    }
}

/** The call form with the text view as first argument (community scan screen). */
@JvmName("setPluralTextOf")
fun setPluralText(view: TextView, count: Int, parentPlurals: Int, parentDefaultPlurals: Int, babysitterPlurals: Int, babysitterDefaultPlurals: Int, role: Role?, bold: Boolean) =
    view.setPluralText(count, parentPlurals, parentDefaultPlurals, babysitterPlurals, babysitterDefaultPlurals, role, bold)

fun TextView.setPluralText(count: Int, parentPlurals: Int, parentDefaultPlurals: Int, babysitterPlurals: Int, babysitterDefaultPlurals: Int, role: Role?, bold: Boolean) {
    // A count of 1 picks the first resource for the role, and any other count, including 0 and
    // negatives, picks the default one. Both are formatted with count as the argument, so count 3
    // for a parent gives getString(parentDefaultPlurals, 3).
    val charSequence = when {
        count == 1 && role != null && RoleChecks.isParent(role) -> this.context.getString(parentPlurals, count)
        count != 1 && role != null && RoleChecks.isParent(role) -> this.context.getString(parentDefaultPlurals, count)
        count == 1 && role != null && RoleChecks.isBabysitter(role) -> this.context.getString(babysitterPlurals, count)
        count != 1 && role != null && RoleChecks.isBabysitter(role) -> this.context.getString(babysitterDefaultPlurals, count)
        else -> null
    }

    // A null result, from no role or a role that is neither, changes nothing.
    charSequence?.let { text ->
        val finalText = if (bold) {
            val sequence = SpannableStringBuilder(text)
            val countString = count.toString()
            // This bolds the first occurrence of the count's digits, so count 12 in "12 sitters
            // nearby" spans 0 to 2. An earlier number containing the same digits would get the
            // bold instead, and if the digits are absent, indexOf returns -1 and setSpan throws.
            val startSpan = text.indexOf(countString)
            val spanFont = BoldSpan(this.context, "bold")
            sequence.setSpan(spanFont, startSpan, startSpan + countString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            sequence
        } else {
            text
        }
        this.text = finalText
    }
}

fun ImageView.setAnimatedDrawable(resId: Int) {
    // A null drawable clears the image, and only a drawable implementing Animatable, such as an
    // animated vector, is started.
    val drawable = ContextCompat.getDrawable(context, resId)
    this.setImageDrawable(drawable)

    if (drawable is Animatable) {
        drawable.start()
    }
}

fun ImageView.setDrawable(resId: Int) {
    this.setImageDrawable(ContextCompat.getDrawable(this.context, resId))
}

fun ImageView.setDrawableWithTint(resId: Int, imageTintColor: Int) {
    // The tint is set before the drawable, and because the tint list belongs to the view it
    // applies to whichever drawable is then shown.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(imageTintColor))
    this.setDrawable(resId)
}

fun ImageView.setDrawableWithTintType(resId: Int, imageFilter: ImageFilter?) {
    this.applyTintAndDrawable(ContextCompat.getDrawable(this.context, resId), imageFilter)
}

fun ImageView.applyTintAndDrawable(drawable: Drawable?, imageFilter: ImageFilter?) {
    // Each filter maps to a theme color read from the context. A null filter yields a null tint
    // list, which removes any tint set earlier.
    val tintList = when (imageFilter) {
        ImageFilter.PlainFilter -> ColorStateList.valueOf(this.context.shadowColor)
        ImageFilter.TintFilter -> ColorStateList.valueOf(this.context.successColor)
        ImageFilter.DimFilter -> ColorStateList.valueOf(this.context.secondaryTextColor)
        ImageFilter.OutlineFilter -> ColorStateList.valueOf(this.context.cardColor)
        null -> null
    }
    ImageViewCompat.setImageTintList(this, tintList)
    this.setImageDrawable(drawable)
}

private fun getImageTypeColor(type: SybebexCoverType, context: Context): Int {
    // The when covers every SybebexCoverType without an else branch, so a new cover type will not
    // compile until it has a color here and a drawable in setImageForData.
    val colorAttr = when (type) {
        SybebexCoverType.PunctualSunRed -> ColorRes.punctualSunRed
        SybebexCoverType.PunctualMoonBlue -> ColorRes.punctualMoonBlue
        SybebexCoverType.PunctualPumpkinOrange -> ColorRes.punctualPumpkinOrange
        SybebexCoverType.PunctualNewYearBlue -> ColorRes.punctualNewYearBlue
        SybebexCoverType.RecurrentSchoolbagBlue -> ColorRes.recurrentSchoolbagBlue
        SybebexCoverType.HolidayPalmitoGreen -> ColorRes.holidayPalmitoGreen
        SybebexCoverType.HolidayChristmasGreen -> ColorRes.holidayChristmasGreen
        SybebexCoverType.TutoringBookSalmon -> ColorRes.tutoringBookSalmon
        SybebexCoverType.UnknownCoverType -> ColorRes.unknownCoverType
    }
    return context.resolveAttrOrDefault(colorAttr)
}

fun ImageView.setImageForData(imageDataUI: SybebexCoverDataUI.ImageDataUI.IlluImage) {
    val drawableResId = when (imageDataUI.sybebexCoverType) {
        SybebexCoverType.PunctualSunRed -> DrawableRes.punctualSunRed
        SybebexCoverType.PunctualMoonBlue -> DrawableRes.punctualMoonBlue
        SybebexCoverType.PunctualPumpkinOrange -> DrawableRes.punctualPumpkinOrange
        SybebexCoverType.PunctualNewYearBlue -> DrawableRes.punctualNewYearBlue
        SybebexCoverType.RecurrentSchoolbagBlue -> DrawableRes.recurrentSchoolbagBlue
        SybebexCoverType.HolidayPalmitoGreen -> DrawableRes.holidayPalmitoGreen
        SybebexCoverType.HolidayChristmasGreen -> DrawableRes.holidayChristmasGreen
        SybebexCoverType.TutoringBookSalmon -> DrawableRes.tutoringBookSalmon
        // Unknown types reuse the punctualSunRed drawable but are tinted with the unknownCoverType
        // color from getImageTypeColor.
        SybebexCoverType.UnknownCoverType -> DrawableRes.punctualSunRed
    }
    this.setDrawableWithTint(resId = drawableResId, imageTintColor = getImageTypeColor(imageDataUI.sybebexCoverType, this.context))
}

fun ProgressBar.swapIndeterminateDrawable(old: ProgressBar) {
    // The two bars exchange their indeterminate drawables. Only the drawable now on this bar is
    // started, and the one moved to old is neither stopped nor restarted.
    val indeterminateDrawable = old.indeterminateDrawable
    old.indeterminateDrawable = this.indeterminateDrawable
    this.indeterminateDrawable = indeterminateDrawable
    // The compat and framework animated vector classes are separate types, so each is checked on
    // its own.
    if (indeterminateDrawable is AnimatedVectorDrawableCompat) {
        indeterminateDrawable.start()
    }
    if (indeterminateDrawable is AnimatedVectorDrawable) {
        indeterminateDrawable.start()
    }
}

fun TextView.applyCompoundTintCompat() {
    // Both flags must be on, otherwise nothing changes.
    if (!FeatureFlags.isTintCompatEnabled()) return
    if (!FeatureFlags.isCompoundDrawableEnabled()) return
    when (this) {
        is AppCompatTextView -> {
            // The platform compound tint is copied into the support tint only when no support tint
            // is set, so an existing one is kept.
            if (supportCompoundDrawablesTintList == null)
                supportCompoundDrawablesTintList = compoundDrawableTintList
        }
        // AppCompatEditText has no public support setter, so the tint is pushed through its internal text helper
        is AppCompatEditText -> try {
            val textHelperField: Field =
                AppCompatEditText::class.java.getDeclaredField("mTextHelper")
            textHelperField.setAccessible(true)
            val textHelper: Any? = textHelperField.get(this)
            val setTintListMethod: Method? = textHelper?.javaClass?.getDeclaredMethod(
                "setCompoundDrawableTintList",
                ColorStateList::class.java
            )
            setTintListMethod?.apply {
                isAccessible = true
            }
            val applyTintsMethod: Method? = textHelper?.javaClass?.getDeclaredMethod("applyCompoundDrawablesTints")
            applyTintsMethod?.apply {
                isAccessible = true
            }
            // The tint list is stored first and then applied. With a null helper or a null method,
            // the safe calls skip both invocations.
            setTintListMethod?.invoke(textHelper, compoundDrawableTintList)
            applyTintsMethod?.invoke(textHelper)
        } catch (e: NoSuchFieldException) {
            Logger.logError(e)
        } catch (e: NoSuchMethodException) {
            Logger.logWarning(e)
        } catch (e: IllegalAccessException) {
            Logger.logError(e)
        }
    }
}
