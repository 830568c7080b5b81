/*
 * Loads bundled font assets by style name and keeps each typeface in a process-wide map, so later
 * calls reuse it instead of reading the asset again.
 */
package com.braredor.util

import android.content.Context
import android.graphics.Typeface

object TypefaceCache {
    private val typefaceCache = HashMap<String, Typeface>()

    fun getTypeface(context: Context, textStyle: String): Typeface? {
        val typeface: Typeface
        if (typefaceCache.containsKey(textStyle)) {
            typeface = typefaceCache[textStyle]!!

        } else {
            val assetsManager = context.assets
            // An unknown style returns null at once and is not cached, so each such call repeats
            // the check.
            val fontRef = when (textStyle) {
                "regular" -> "font/OpenSans-Regular.ttf"
                "light" -> "font/OpenSans-Light.ttf"
                "bold" -> "font/OpenSans-Bold.ttf"
                "semibold" -> "font/OpenSans-Semibold.ttf"
                "italic" -> "font/OpenSans-Italic.ttf"
                "lightitalic" -> "font/OpenSans-LightItalic.ttf"
                else -> return null
            }
            typeface = Typeface.createFromAsset(assetsManager, fontRef)
            typefaceCache[textStyle] = typeface
        }
        return typeface
    }

    /**
     * Drops all cached typefaces; the next getTypeface for a style loads it from assets again.
     */
    fun clearCache() = typefaceCache.clear()

}
