package app.navigation2

import intent.IntentNavigator

/**
 * The RouteData.getAreas() navigator; no caller asks it for a screen yet, RouteProviderImpl holds a default for it.
 */
interface Areas : IntentNavigator
