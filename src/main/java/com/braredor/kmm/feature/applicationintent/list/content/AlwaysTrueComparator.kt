package com.braredor.kmm.feature.applicationintent.list.content

import app.model.ApplicationIntent

/**
 * Reports true for any two intents, so no pair differs.
 */
object AlwaysTrueComparator : Function2<ApplicationIntent, ApplicationIntent, Boolean> {

    override fun invoke(p1: ApplicationIntent, p2: ApplicationIntent): Boolean = true
}
