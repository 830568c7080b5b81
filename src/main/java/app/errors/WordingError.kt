/*
 * Supplies the given wording as the messages of an API error set.
 */
package app.errors

class WordingError(private val wording: WordingErrors) : ApiErrorMessages() {
    override val messages: WordingErrors get() {
        return wording
    }
}
