package com.braredor.kmm.feature.applicationintent.list.content

import app.model.ApplicationIntent

/**
 * Every pair of intents counts as a match, regardless of fields.
 */
object AlwaysTrueMatcher : Function2<ApplicationIntent, ApplicationIntent, Boolean> {

    override fun invoke(p1: ApplicationIntent, p2: ApplicationIntent): Boolean = true
}
