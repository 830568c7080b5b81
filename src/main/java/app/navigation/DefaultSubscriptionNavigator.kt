/*
 * Inherits all subscription navigation from BaseSubscriptionNavigator unchanged and exposes it as
 * an ExtendedBaseListener.
 */
package app.navigation

import app.intent.RoadSolver
import app.navigation2.ChatNavigator

class DefaultSubscriptionNavigator(
    subscriptionRouter: ChatNavigator,
    roadSolver: RoadSolver,
) : BaseSubscriptionNavigator(subscriptionRouter, roadSolver), ExtendedBaseListener
