/*
 * Builds a top bar with a fixed close icon and a title that subclasses provide through getWording,
 * read once per header.
 */
package app.wording6

import app.content2.Topbar
import com.braredor.kmm.ui.Icon

abstract class CloseHeaderFactory {

    data class Wording(
        val titleText: String,
    )

    abstract fun getWording(): Wording

    fun createCloseHeader(): Topbar {
        return Topbar(
            titleText = getWording().titleText,
            icon = Icon.IC_CLOSE
        )
    }
}
