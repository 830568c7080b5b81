package app.navigation2

import intent.IntentNavigator

/**
 * The RouteData.getCoordinates() navigator; no caller asks it for a screen yet, RouteProviderImpl holds a default for it.
 */
interface Coordinates : IntentNavigator
