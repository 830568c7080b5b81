package booklist

/** The book list item rows of SybebexListViewModel, as BookListItemFactory builds them. */
class DefaultBookListItemFactory : BookListItemFactory()
