/*
 * Implements DataFetcher by ignoring the given fetch result and always returning Kotlin's Unit
 * instance, whatever it holds.
 */
package app.data.fetch;

import app.contacts.DataFetcher;
import com.braredor.kmm.repository.data.getter.DataGetter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpFetcher implements DataFetcher {
    @Override
    public Object fetch(DataGetter.FetchResult getterResult, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
