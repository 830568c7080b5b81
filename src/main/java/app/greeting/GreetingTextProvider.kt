package app.greeting

/** The greeting line shown with the user's truncated full name. */
abstract class GreetingTextProvider {
    abstract fun greetingText(userTruncatedFullName: String): String
}

/** The name the feature module binds the greeting provider under. */
typealias FeatureHelper = GreetingTextProvider
