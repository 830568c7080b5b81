/*
 * Builds a top bar with a close icon, taking its title from the subclass's wording.
 */
package app.ui.titlewording

import app.content3.Topbar
import com.braredor.kmm.ui.Icon

abstract class TitleWordingFactory {
    fun toBanner(): Topbar =
        with(wording()) {
            Topbar(titleText = this.titleText, icon = Icon.IC_CLOSE)
        }

    abstract fun wording(): Wording

    data class Wording(
        val titleText: String,
    )
}
