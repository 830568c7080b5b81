package com.braredor.kmm.db

/** Emits the table whose queries are notified after an insert. */
internal object HuntNotifier : Function1<Function1<String, Unit>, Unit> {
	override fun invoke(emitter: Function1<String, Unit>) {
		// Must match the table name HuntDB queries are registered under.
		emitter.invoke("HuntDB")
	}
}
