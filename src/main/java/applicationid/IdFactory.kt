package applicationid

import app.model.ApplicationIntent
import com.braredor.kmm.ui.visibilityOf

/**
 * Application intent 42 shows as "(42)", visible only when idEnabled is set (the card's id line
 * follows the same rule).
 */
open class IdFactory(private val idEnabled: Boolean) {

    fun createIdData(applicationIntent: ApplicationIntent) =
        IdDataUI(
            countText = "(${applicationIntent.id})",
            countDisplay = visibilityOf(idEnabled)
        )
}
