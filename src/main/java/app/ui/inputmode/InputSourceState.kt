/*
 * Holds the current input source in Compose state and reports each change to a callback.
 */
package app.ui.inputmode

import androidx.compose.runtime.mutableStateOf

class InputSourceState(
    initial: InputSource,
    private val onChange: (InputSource) -> Unit
) : InputSourceHolder {
    private val state = mutableStateOf(initial)
    override fun getInputSource(): InputSource = state.value

    fun setInputSource(source: InputSource) {
        state.value = source
        // Runs after the write on every call, even when the source is unchanged.
        onChange(source)
    }
}
