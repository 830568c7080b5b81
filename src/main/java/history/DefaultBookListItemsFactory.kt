package history

/** The booked list rows of SybebexListViewModel, as BookListItemsFactory builds them. */
class DefaultBookListItemsFactory : BookListItemsFactory()
