package io.ktor.client.plugins.websocket;

/**
 * A capability to install extensions for client web sockets.
 */
public final class WebSocketExtensionsCapability implements io.ktor.client.engine.d_2 {
	/**
	 * Single shared instance; the private constructor prevents others, so references can be
	 * compared by identity.
	 */
	public static final WebSocketExtensionsCapability INSTANCE = new WebSocketExtensionsCapability();

	private WebSocketExtensionsCapability() {
	}

	@Override
	public String toString() {
		return "WebSocketExtensionsCapability";
	}
}
