/*
 * Builds review prompt top bar data from the subclass's title and a fixed close icon, calling
 * wording() on each toPrompt.
 */
package review.prompt

import app.content.data.TopbarData
import com.braredor.kmm.ui.Icon

abstract class ReviewPrompt() {

    fun toPrompt(): TopbarData {
        return TopbarData(
            wording().titleText,
            Icon.IC_CLOSE,
        )
    }

    abstract fun wording(): Wording

    data class Wording(val titleText: String)
}
