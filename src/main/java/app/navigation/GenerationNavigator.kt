/*
 * Forwards a locale generation request, with a locale code that may be null, to the generation
 * router unchanged.
 */
package app.navigation

import androidx.fragment.app.FragmentActivity
import app.navigation2.GenerationRouter

class GenerationNavigator(
    private val generationRouter: GenerationRouter
) : GenerationActions {

    override fun openLocaleGeneration(activity: FragmentActivity, localeCode: String?) {
        generationRouter.startLocaleGeneration(activity, localeCode)
    }
}
