package io.ktor.client.plugins.websocket;

/**
 * A capability to support client web sockets.
 */
public final class WebSocketCapability implements io.ktor.client.engine.d_2 {
	/**
	 * Singleton; the private constructor makes INSTANCE the only value.
	 */
	public static final WebSocketCapability INSTANCE = new WebSocketCapability();

	private WebSocketCapability() {
	}

	@Override
	public String toString() {
		return "WebSocketCapability";
	}
}
