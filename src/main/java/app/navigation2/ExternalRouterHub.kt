/*
 * Bundles an external app router and a chat navigator behind IntentNavigator.
 */
package app.navigation2

import intent.IntentNavigator

class ExternalRouterHub(
    private val externalAppRouter: ExternalAppRouter,
    private val subscriptionRouter: ChatNavigator
) : IntentNavigator
