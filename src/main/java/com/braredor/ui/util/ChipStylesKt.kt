package com.braredor.ui.util

import android.content.res.ColorStateList
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.braredor.util.dpToPx
import com.braredor.util.getOutlineColor
import com.braredor.util.getSurfaceAlpha
import com.braredor.util.resolveAttrOrDefault
import com.google.android.material.chip.Chip
import resources.ColorRes
import resources.FontRes
import logging.Logger

/**
 * The font is loaded once with the first chip's context and shared by every chip. An empty list
 * does nothing. A missing font resource is logged, and the chips keep their typeface.
 */
fun applyTypeface(chips: List<Chip>) {
        val contexts = chips.mapNotNull { it.context }
        contexts.firstOrNull()?.let { context ->
            try {
                val typeFace = ResourcesCompat.getFont(context, FontRes.chipFont)
                chips.forEach { chip -> chip.typeface = typeFace }
            } catch (resourcesNotFound: Resources.NotFoundException) {
                Logger.log.error(resourcesNotFound)
            }
        }
}

fun styleChipColored(chip: Chip, color: Int) {
        chip.chipBackgroundColor = ColorStateList.valueOf(color)
        chip.chipStrokeColor = ColorStateList.valueOf(chip.context.outlineColor)
        chip.setTextColor(ColorStateList.valueOf(chip.context.resolveAttrOrDefault(ColorRes.chipTextColor)))
        // Zero stroke width removes the outline on colored chips, while default chips get a 1dp
        // outline.
        chip.chipStrokeWidth = dpToPx(0f, chip.context)
}

fun styleChipDefault(chip: Chip){
    chip.chipBackgroundColor = ColorStateList.valueOf(chip.context.outlineColor)
    chip.chipStrokeColor = ColorStateList.valueOf(chip.context.surfaceAlpha)
    chip.setTextColor(ColorStateList.valueOf(chip.context.surfaceAlpha))
    chip.chipStrokeWidth = dpToPx(1f, chip.context)
}

// The receiver form the tag cloud calls.
@JvmName("styleDefault")
fun Chip.styleChipDefault() = styleChipDefault(this)

// The receiver form the details item view calls.
@JvmName("applyTypefaceTo")
fun List<Chip>.applyTypeface() = applyTypeface(this)

// The receiver form the tag cloud calls for a highlighted chip.
@JvmName("styleColored")
fun Chip.styleChipColored(color: Int) = styleChipColored(this, color)
