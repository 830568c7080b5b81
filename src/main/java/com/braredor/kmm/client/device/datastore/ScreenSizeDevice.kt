/*
 * Reads the default display's pixel size once, at construction. The longer side is reported as
 * height and the shorter as width, so orientation does not change the values. A zero dimension
 * leaves both null, and nothing is persisted.
 */
package com.braredor.kmm.client.device.datastore

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.datastore.preferences.core.MutablePreferences
import com.braredor.kmm.client.device.DeviceScreenManager
import kotlin.math.max
import kotlin.math.min
import logging.Logger

class ScreenSizeDevice(appContext: Context): DeviceScreenManager() {
    /**
     * Device basic section
     */
    private val longSide: Int?
    private val shortSide: Int?

    override val height: Int?
        get() = longSide
    override val width: Int?
        get() = shortSide

    /**
     * Constructor section
     */
    init {
        val displayMetrics = DisplayMetrics()
        (appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(displayMetrics)
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        // A zero on either side is treated as no usable metrics, so both sides stay null rather
        // than just one.
        if(screenHeight != 0 && screenWidth != 0) {
            // For example, 1080 x 2400 in portrait and 2400 x 1080 in landscape both give height
            // 2400 and width 1080.
            longSide = max(screenHeight, screenWidth)
            shortSide = min(screenHeight, screenWidth)
        } else {
            longSide = null
            shortSide = null
        }
        Logger.d("Client -> Device -> New screen: " + this)
    }

    /**
     * To/from preferences section
     */
    override suspend fun writeToPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }
    override suspend fun removeFromPreferences(preferences: MutablePreferences) {
        // Nothing to do
    }
}
