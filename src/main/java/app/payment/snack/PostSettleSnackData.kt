/*
 * A page label whose text is the given content, with equality and hashing based only on that text.
 */
package app.payment.snack

import com.braredor.kmm.ui.PageLabel

class PostSettleSnackData(
	private val contentText: String
) : PageLabel() {

	override val label: String
		get() = contentText

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PostSettleSnackData) return false

		if (contentText != other.contentText) return false

		return true
	}

	override fun hashCode(): Int {
		return contentText.hashCode()
	}

	/**
	 * The string form uses the name PaymentPostSettleSnackDataUI.
	 */
	override fun toString(): String {
		return "PaymentPostSettleSnackDataUI(contentText=$contentText)"
	}
}
