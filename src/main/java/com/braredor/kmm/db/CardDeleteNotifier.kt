package com.braredor.kmm.db

/** Emits the table whose queries are notified after a delete. */
internal object CardDeleteNotifier : Function1<Function1<String, Unit>, Unit> {
	override fun invoke(emitter: Function1<String, Unit>) {
		// Must match the table name CardDB queries are registered under.
		emitter.invoke("CardDB")
	}
}
