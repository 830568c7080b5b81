package com.braredor.ui.profile

import androidx.compose.runtime.Composable

/**
 * Always hands out the one shared lambda, never a new one.
 */
object ProfileComposables {
    /**
     * Returns the spacer composable of the phone profile screen.
     */
    fun getComposable(): @Composable () -> Unit {
        return ProfileComposableLambda.instance
    }
}
