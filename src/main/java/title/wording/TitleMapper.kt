/*
 * Turns a subclass-supplied title into a Topbar that always carries the close icon.
 */
package title.wording

import com.braredor.kmm.ui.Icon
import app.content.Topbar

abstract class TitleMapper {

    abstract val wording: Wording

    data class Wording(val titleText: String)

    fun createHeader(): Topbar {
        return Topbar(
            titleText = wording.titleText,
            icon = Icon.IC_CLOSE
        )
    }

}
