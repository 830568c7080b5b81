package com.braredor.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * The star rating bar of the review screens; AppCompat's rating bar draws vector star drawables
 * as the platform one does bitmaps.
 */
open class VectorRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatRatingBar(context, attrs)
