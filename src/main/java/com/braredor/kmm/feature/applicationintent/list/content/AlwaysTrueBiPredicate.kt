package com.braredor.kmm.feature.applicationintent.list.content

import app.model.ApplicationIntent

/**
 * Treats every pair of intents as matching, whatever their contents.
 */
object AlwaysTrueBiPredicate : Function2<ApplicationIntent, ApplicationIntent, Boolean> {

    override fun invoke(p1: ApplicationIntent, p2: ApplicationIntent): Boolean = true
}
