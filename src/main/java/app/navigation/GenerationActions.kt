package app.navigation

import androidx.fragment.app.FragmentActivity

interface GenerationActions {
    fun openLocaleGeneration(activity: FragmentActivity, localeCode: String?)
}
