package ui.subtitle

import com.braredor.kmm.feature.charter.post.CharterPostState
import com.braredor.kmm.ui.Icon

/**
 * Builds the charter screen's top bar: its title, and the close icon that ends the screen.
 */
abstract class TopbarFactory {

    abstract fun getSubtitle(): String

    fun create(): CharterPostState.Topbar = CharterPostState.Topbar(getSubtitle(), Icon.IC_CLOSE)
}
