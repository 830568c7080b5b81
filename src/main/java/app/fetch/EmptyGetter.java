/*
 * Data getter whose fetch completes at once with null and never suspends or resumes the
 * continuation.
 */
package app.fetch;

import com.braredor.kmm.repository.data.getter.DbDataGetter;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public final class EmptyGetter extends DbDataGetter {

    public EmptyGetter() {
        super();
    }

    @Override
    public Object fetch(@NotNull Continuation continuation) {
        return null;
    }

}
