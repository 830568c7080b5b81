/*
 * Gives the count label for more-items from string resources.
 */
package app.sybebex.home

import android.content.Context
import app.res3.ResourceIds

class ContextBelviNexFactory(private val appContext: Context) : BelviNexFactory() {

	override fun countLabel(sybebexCount: Int?): String {
		// Null counts as zero; a positive count such as 3 fills the counted label, and otherwise
		// the plain label is used.
		val count = sybebexCount ?: 0
		return if (count > 0) appContext.getString(ResourceIds.moreBabysittingsCountLabel, "$count") else appContext.getString(ResourceIds.moreBabysittingsLabel)
	}
}
