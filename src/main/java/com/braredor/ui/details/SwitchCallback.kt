/*
 * Forwards each new switch state to the details activity.
 */
package com.braredor.ui.details

internal class SwitchCallback(private val activity: DetailsSybebexActivity) : Function1<Boolean, Unit>
{
	override fun invoke(value: Boolean) = activity.onSwitchChanged(value)
}
