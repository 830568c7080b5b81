package app.ui.inputmode

/**
 * Holds the input source currently in use.
 */
interface InputSourceHolder {
    fun getInputSource(): InputSource
}
