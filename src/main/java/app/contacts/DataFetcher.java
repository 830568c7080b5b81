/*
 * Single suspend-style fetch that takes a DataGetter.FetchResult and completes through the
 * trailing Continuation.
 */
package app.contacts;

import com.braredor.kmm.repository.data.getter.DataGetter;

import kotlin.coroutines.Continuation;

public interface DataFetcher {
    Object fetch(
            DataGetter.FetchResult fetchResult,
            Continuation continuation
    );
}
