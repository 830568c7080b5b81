package flags

import feature.FeatureFlags

/**
 * The status bar may take the background's own colour only where its icons can turn dark (light
 * status bar); otherwise it keeps the darker alternate colour so white icons stay readable.
 */
fun useSameStatusBarColor(): Boolean = FeatureFlags.isEnabled()
