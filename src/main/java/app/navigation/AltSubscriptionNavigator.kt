/*
 * Inherits all subscription navigation from BaseSubscriptionNavigator unchanged and exposes it as
 * an ActivityResultCoordinator, adding no members.
 */
package app.navigation

import app.intent.RoadSolver
import app.navigation2.ChatNavigator

class AltSubscriptionNavigator(
    subscriptionRouter: ChatNavigator,
    roadSolver: RoadSolver,
) : BaseSubscriptionNavigator(subscriptionRouter, roadSolver), ActivityResultCoordinator
