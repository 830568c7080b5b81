package intent

/**
 * The common type of the app's navigators, which open screens and other apps through intents.
 */
interface IntentNavigator
