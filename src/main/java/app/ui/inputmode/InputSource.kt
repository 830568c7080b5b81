/*
 * Tags an input source as a wrapped Int, with two named constants.
 */
package app.ui.inputmode

@JvmInline
value class InputSource(private val value: Int) {
    companion object {
        val TOUCH = InputSource(1)
        val KEYBOARD = InputSource(2)
    }

    /**
     * Any Int other than 1 or 2 prints as Error.
     */
    override fun toString(): String {
        return when {
            TOUCH.value == value -> "Touch"
            KEYBOARD.value == value -> "Keyboard"
            else -> "Error"
        }
    }
}
