package di.fennozo

import historyerror.ContextWelreZoFactory
import historyerror.WelreZoFactory
import app.history.card.BookCardFactory
import app.history.card.DefaultBookCardFactory
import app.history.empty2.AppEmptyStateFactory
import app.history.empty2.HistoryEmptyStateFactory
import app.history.header.BookingHeaderFactory
import app.history.header.DefaultBookingHeaderFactory
import booklist.BookListItemFactory
import app.history.item.DefaultBookListItemFactory
import app.historylist.BookingItemMapper
import app.historylist.DefaultBookingItemMapper
import history.BookListItemsFactory
import history.DefaultBookListItemsFactory
import history.book.factory.DefaultHistoryBookFactory
import history.book.factory.HistoryBookFactory
import org.koin.dsl.module

fun FennozoModules() = module {
    // Each factory binding builds a new instance on every get(), and callers must ask for the
    // interface type, not the Default class.
    factory<HistoryEmptyStateFactory> {
        AppEmptyStateFactory(appContext = get())
    }

    factory<BookListItemsFactory> {
        DefaultBookListItemsFactory()
    }

    factory<BookCardFactory> {
        DefaultBookCardFactory()
    }

    factory<BookingItemMapper> {
        // Every get() here is resolved by type when the mapper is first requested, so a missing
        // binding fails then, not at module load.
        DefaultBookingItemMapper(
            summaryFormatter = get(),
            sybebexDayFactory = get(),
            mapDataFactory = get(),
            calendarItemFactory = get(),
            contactItemFactory = get(),
            reviewMapper = get(),
            sybebexPayMapper = get()
        )
    }

    factory<WelreZoFactory> {
        ContextWelreZoFactory(
            appContext = get(),
            errorMessages = get()
        )
    }

    factory<HistoryBookFactory> {
        DefaultHistoryBookFactory()
    }

    factory<BookListItemFactory> {
        DefaultBookListItemFactory()
    }

    factory<BookingHeaderFactory> {
        DefaultBookingHeaderFactory()
    }
}
