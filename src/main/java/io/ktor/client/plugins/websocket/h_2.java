/*
 * Holds two shared statics: an AttributeKey labelled "Websocket extensions" and a logger named
 * after the WebSockets class. Each is exposed through a static getter of the same name.
 */
package io.ktor.client.plugins.websocket;

import app.logging.Loggers;

import org.slf4j.Logger;

public abstract class h_2 {
	private static final io.ktor.util.AttributeKey a = new io.ktor.util.AttributeKey( "Websocket extensions" );
	private static final Logger b = Loggers.getLogger( "io.ktor.client.plugins.websocket.WebSockets" );

	public static final io.ktor.util.AttributeKey a() {
		return a;
	}

	public static final Logger b() {
		return b;
	}
}
