/*
 * Koin module that binds the history and book-list interfaces to their default implementations.
 * Each is registered as a factory, so every injection gets a fresh instance. Constructor arguments
 * are resolved with get(), so the appContext and the mapper's cover, day, map and other factories
 * must be bound in some other loaded module.
 */
package di.fennozo

import historyerror.ContextWelreZoFactory
import historyerror.WelreZoFactory
import app.history.empty2.AppEmptyStateFactory
import app.history.empty2.HistoryEmptyStateFactory
import booklist.BookListItemFactory
import booklist.DefaultBookListItemFactory
import app.historylist.BookingItemMapper
import app.historylist.DefaultBookingItemMapper
import history.BookListItemsFactory
import history.DefaultBookListItemsFactory
import history.book.factory.DefaultHistoryBookFactory
import history.book.factory.HistoryBookFactory
import org.koin.dsl.module

fun FennozoModules() = module {
    factory<HistoryEmptyStateFactory> {
        AppEmptyStateFactory(appContext = get())
    }

    factory<BookListItemsFactory> {
        DefaultBookListItemsFactory()
    }

    factory<BookingItemMapper> {
        // If any of these seven dependencies has no binding, resolving the mapper fails when it is
        // injected, not when the module is loaded.
        DefaultBookingItemMapper(
            coverFactory = get(),
            dayFactory = get(),
            mapFactory = get(),
            calendarFactory = get(),
            contactFactory = get(),
            reviewFactory = get(),
            payBSFactory = get()
        )
    }

    factory<WelreZoFactory> {
        ContextWelreZoFactory(
            appContext = get(),
            backendWordingErrorFactory = get()
        )
    }

    factory<HistoryBookFactory> {
        DefaultHistoryBookFactory()
    }

    factory<BookListItemFactory> {
        DefaultBookListItemFactory()
    }
}
