/*
 * Answers RatingStore queries by handing reset and the rated check to RaterPrefs.
 */
package rater.state

import com.braredor.manager.rater.RaterPrefs

class RaterPrefStore(
    private val pref: RaterPrefs,
) : RatingStore {
    override fun reset() {
        pref.reset()
    }

    override fun isRated(): Boolean =
        pref.read()

}
