package rater.state

/**
 * Whether the app was rated, kept in the rater preferences; reset clears it.
 */
interface RatingStore {
    fun reset()
    fun isRated(): Boolean
}
