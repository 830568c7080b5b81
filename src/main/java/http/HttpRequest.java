package http;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.HttpMessage;
import io.ktor.http.n1_2;
import io.ktor.http.t0_2;
import io.ktor.http.content.OutgoingContent;
import io.ktor.util.Attributes;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;

/**
 * Outgoing request with its call; as a CoroutineScope its context comes from getCall() by default.
 */
public interface HttpRequest extends HttpMessage, CoroutineScope {

    n1_2 getMethod();

    t0_2 getUrl();

    Attributes getAttributes();

    OutgoingContent getContent();

    @Override
    CoroutineContext getCoroutineContext();

    HttpClientCall getCall();

    abstract class DefaultImpls {
        // The request runs in the coroutine context of its call.
        public static CoroutineContext getCoroutineContext(HttpRequest httpRequest) {
            return httpRequest.getCall().getCoroutineContext();
        }
    }
}
