/*
 * Describes an outgoing Ktor request: its method, URL, attributes, body content and owning call.
 * Because it is a CoroutineScope, it needs a coroutine context, and DefaultImpls supplies one
 * taken from the call.
 */
package http;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.HttpMessage;
import io.ktor.http.HttpMethod;
import io.ktor.http.Url;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

public interface HttpRequest extends HttpMessage, CoroutineScope {

    HttpMethod getMethod();

    Url getUrl();

    Attributes getAttributes();

    OutgoingContent getContent();

    @Override
    CoroutineContext getCoroutineContext();

    HttpClientCall getCall();

    /**
     * Holds a static helper that implementers can delegate getCoroutineContext to.
     */
    abstract class DefaultImpls {
        // The request runs in the coroutine context of its call.
        public static CoroutineContext getCoroutineContext(HttpRequest httpRequest) {
            // Reads the context through getCall, so getCall has to return a live call first.
            return httpRequest.getCall().getCoroutineContext();
        }
    }
}
