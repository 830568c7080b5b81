/*
 * Groups two optional InfoList values under an int id, which also becomes its uniqueId.
 */
package app.serial

import app.core.Identifiable
import app.model.InfoList

data class SybebexFeedSerial(
	val id: Int,
	val parentBabysittings: InfoList?,
	val toRateBabysittings: InfoList?,
) : Identifiable {
	override val uniqueId: String = id.toString()
}
