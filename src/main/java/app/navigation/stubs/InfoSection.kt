package app.navigation.stubs

import app.navigation2.Coordinates

/**
 * Default Coordinates navigator of RouteProviderImpl, used until a router for it is registered.
 */
class InfoSection : Coordinates
