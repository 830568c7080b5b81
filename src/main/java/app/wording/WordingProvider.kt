/*
 * Builds the home intro item. buildWording derives the French flag from the current locale, uses
 * an empty first name when the user is missing, gets the texts from the subclass's createWording,
 * and pairs them with the PostSybebex dialog action.
 */
package app.wording

import app.dialog7.DialogAction
import app.model.User
import com.braredor.kmm.feature.home.flows.HomePaItem2
import com.braredor.kmm.ui.DateFormatter
import com.braredor.kmm.util.ComparableUtils
import com.braredor.util.LocaleProvider

abstract class WordingProvider {
    abstract fun createWording(
        userFirstName: String,
        isFrench: Boolean
    ): Wording

    data class Wording(val titleText: String, val descriptionText: String, val buttonText:String) {
    }

    fun buildWording(
        user: User?
    ): HomePaItem2.IntroItem {
        // Only the language code is checked, so every French region counts as French.
        val isFrench = LocaleProvider.getCurrentLocale().language == "fr"
        val firstName = user?.firstName ?: ""
        val wording = createWording(firstName, isFrench)
        return HomePaItem2.IntroItem(
            wording.titleText,
            wording.descriptionText,
            wording.buttonText,
            DialogAction.PostSybebex
        )
    }
}
