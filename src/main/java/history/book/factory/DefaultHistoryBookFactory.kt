package history.book.factory

/** The booking rows of SybebexListViewModel, as HistoryBookFactory builds them. */
class DefaultHistoryBookFactory : HistoryBookFactory()
