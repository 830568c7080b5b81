package app.compose.lifecycle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

/**
 * Provides a [ViewModelStoreOwner] for the current composition.
 */
object LocalLifecycleOwner {

    /**
     * The [ProvidableCompositionLocal] containing the current [ViewModelStoreOwner]
     */
    private val LocalOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> = compositionLocalOf { null }

    /**
     * The current [ViewModelStoreOwner], or the one found from the current view when none is provided
     * @see LocalOwner
     */
    val current: ViewModelStoreOwner?
        @Composable get() = LocalOwner.current ?: LocalView.current.findViewTreeViewModelStoreOwner()

    /**
     * Associates [value] with the composition local holding the current [ViewModelStoreOwner]
     */
    fun provides(value: ViewModelStoreOwner): ProvidedValue<ViewModelStoreOwner?> = LocalOwner.provides(value)
}
