package io.ktor.client.plugins.cookies;

import io.ktor.http.f_2;
import io.ktor.http.n1_2;

import java.io.Closeable;

import kotlin.coroutines.Continuation;

/**
 * Cookie storage used by the cookies plugin.
 */
public interface b_2 extends Closeable {

	/**
	 * Both calls suspend; results come through the Continuation or the returned Object.
	 */
	public abstract Object s(n1_2 requestUrl, Continuation continuation);

	public abstract Object k1(n1_2 requestUrl, f_2 cookie, Continuation continuation);
}
