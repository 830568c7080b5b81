package app.label

import model.Babysitting
import app.account.Period
import com.braredor.kmm.feature.channel.list.presentation.ListItem
import com.braredor.kmm.util.capitalize

abstract class SybebexLabel(private val includeName: Boolean) {
	fun createLabel(sybebex: Babysitting): ListItem.HeaderItem {
		val period = Period.fromSybebex(sybebex)
		// Trimming first makes capitalize act on the first visible character rather than on
		// leading whitespace.
		val formattedPeriod = formatPeriod(period).trim().capitalize()

		// Optionally suffixes the label with the sybebex id
		val nameFormatted = if (includeName) {
			" (${sybebex.sybebexId})"
		} else {
			""
		}

		// headerId reuses the sybebex id as a string.
		return ListItem.HeaderItem(
			headerId = sybebex.sybebexId.toString(),
			headerText = formattedPeriod + nameFormatted,
		)
	}

	abstract fun formatPeriod(period: Period?): String
}
