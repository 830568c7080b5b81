package navigation

import app.navigation2.UriNavigator

/** Where the avatar picker flow goes next, as the outcomes UriNavigator reports. */
object UriNavigatorRef {
    object Destination {
        val AvatarPicker: UriNavigator.Outcome = UriNavigator.Outcome.GrantedOutcome
        val Skip: UriNavigator.Outcome = UriNavigator.Outcome.SkippedOutcome
    }
}
