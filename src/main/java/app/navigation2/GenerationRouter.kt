package app.navigation2

import androidx.fragment.app.FragmentActivity
import intent.IntentNavigator

/**
 * Opens the generation screens (plain, for a subject with its code and label, or for a locale) that
 * MainRouteNavigator, GenerationNavigator and GenerationDetailsNavigator hand on to.
 */
interface GenerationRouter : IntentNavigator {
    fun startGeneration(activity: FragmentActivity)
    fun startSubjectGeneration(activity: FragmentActivity, code: Int?, label: String?, localeCode: String?)
    fun startLocaleGeneration(activity: FragmentActivity, localeCode: String?)
    fun startGenerationActivity(activity: FragmentActivity, requestCode: Int)
}

/** The name GenerationDetailsNavigator gives the same router. */
typealias GenerationNavigator = GenerationRouter
