package io.ktor.client.plugins.websocket;

import app.logging.Loggers;

import log.Logger;

public abstract class h_2 {
	private static final io.ktor.util.a_2 a = new io.ktor.util.a_2( "Websocket extensions" );
	/**
	 * Named after the WebSockets plugin, not this class; both fields are created once at class
	 * load.
	 */
	private static final Logger b = Loggers.getLogger2( "io.ktor.client.plugins.websocket.WebSockets" );

	public static final io.ktor.util.a_2 a() {
		return a;
	}

	public static final Logger b() {
		return b;
	}
}
