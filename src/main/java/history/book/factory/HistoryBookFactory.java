/*
 * Wraps the given GetHomeBSBookedParams in a new BookItem.ErrorItem on each call; the only method
 * is final, so subclasses cannot change it.
 */
package history.book.factory;

import com.braredor.kmm.data.config.HomeRepositoryConfig;
import com.braredor.kmm.feature.history.book.list.sybebex.BookItem;

import org.jetbrains.annotations.NotNull;

public abstract class HistoryBookFactory {
    @NotNull
    public final BookItem.ErrorItem createBookItem(@NotNull HomeRepositoryConfig.GetHomeBSBookedParams data) {
        return new BookItem.ErrorItem(data);
    }
}
