/*
 * Extends Closeable, so implementations must also provide close(), and both methods take a request
 * Url and a Kotlin Continuation and return Object.
 */
package io.ktor.client.plugins.cookies;

import io.ktor.http.Cookie;
import io.ktor.http.Url;

import java.io.Closeable;

import kotlin.coroutines.Continuation;

/**
 * Cookie storage used by the cookies plugin.
 */
public interface b_2 extends Closeable {

	public abstract Object s(Url requestUrl, Continuation continuation);

	public abstract Object k1(Url requestUrl, Cookie cookie, Continuation continuation);
}
