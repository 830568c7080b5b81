package app.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.q1_2
import androidx.lifecycle.s1_2

/**
 * Provides a [q1_2] for the current composition.
 */
object LocalLifecycleOwner {

    /**
     * The [ProvidableCompositionLocal] containing the current [q1_2]
     */
    private val LocalOwner: ProvidableCompositionLocal<q1_2?> = compositionLocalOf { null }

    /**
     * The current [q1_2], or the one found from the current view when none is provided
     * @see LocalOwner
     */
    val current: q1_2?
        @Composable get() = LocalOwner.current ?: s1_2.a(LocalView.current)

    /**
     * Associates [value] with the composition local holding the current [q1_2]
     */
    fun provides(value: q1_2): ProvidedValue<q1_2?> = LocalOwner.c(value)
}
