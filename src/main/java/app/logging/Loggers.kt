package app.logging

import wc0.a_2
import wc0.b_2

object Loggers {
	/**
	 * JvmStatic lets Java callers write Loggers.getLogger(name) without going through INSTANCE.
	 */
	@JvmStatic
	fun getLogger(name: String): a_2 {
		return b_2.j(name)
	}
}
