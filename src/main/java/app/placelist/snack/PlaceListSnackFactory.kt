/*
 * Turns a repository error into snack data except while the card shows its error state. It yields
 * null when there is no error or no description for it.
 */
package app.placelist.snack

import android.content.Context
import app.errors.RepositoryError
import app.state.describeOrNull
import com.braredor.ui.card.carddynamic.CardState

object PlaceListSnackFactory {

    fun createSnackData(
        context: Context,
        resultUI: CardState,
        error: RepositoryError?,
    ): PlaceListSnackDataUI? = when (resultUI) {
        is CardState.ErrorState -> null
        else -> error?.describeOrNull(context)?.let { PlaceListSnackDataUI(it) }
    }
}
