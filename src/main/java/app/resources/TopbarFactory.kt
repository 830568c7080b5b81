package app.resources

import app.dialog7.DialogAction
import com.braredor.kmm.feature.trust.details.Topbar
import com.braredor.kmm.ui.Icon

/** The trust details top bar: its title, the close icon and the info icon that opens the trust explanation. */
abstract class TopbarFactory {

    abstract fun getTitle(): String

    fun createTopbar(): Topbar = Topbar(getTitle(), Icon.IC_CLOSE, Icon.IC_INFO, DialogAction.TrustExplanationDialogTag)
}
