/*
 * A posted task that resumes the activity's postponed enter transition when it runs.
 */
package com.braredor.ui.details

import android.view.View

class PostponedEnterRunner(private val view: View, private val activity: DetailsSybebexActivity) : Runnable
{
	override fun run() = activity.supportStartPostponedEnterTransition()
}
