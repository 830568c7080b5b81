package com.braredor.ui.details

/**
 * The id is fixed at construction, so every call opens that same sybebex.
 */
internal class SybebexIdLambda(private val activity: DetailsSybebexActivity, private val sybebexId: Int) : Function0<Unit>
{
	override fun invoke() = activity.openSybebex(sybebexId)
}
