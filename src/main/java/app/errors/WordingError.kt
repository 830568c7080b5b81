package app.errors

/**
 * Returns the wording given at construction, on every call.
 */
class WordingError(private val wording: WordingErrors) : ApiErrorMessages() {
    override fun getMessages(): WordingErrors {
        return wording
    }
}
