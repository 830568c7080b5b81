package com.braredor.kmm.db

/** Emits the table whose queries are notified after an insert. */
internal object CardInsertNotifier : Function1<Function1<String, Unit>, Unit> {
	override fun invoke(emitter: Function1<String, Unit>) {
		// Uses the same table key as deletes, so both invalidate the same queries.
		emitter.invoke("CardDB")
	}
}
