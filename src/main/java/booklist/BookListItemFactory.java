/*
 * Makes a header item whose two string fields both hold the index.
 */
package booklist;

import com.braredor.kmm.feature.history.book.list.sybebex.BookItem;

public abstract class BookListItemFactory {

    public final BookItem.HeaderItem createItem(int indexOfListItem) {
        // Example: index 7 gives HeaderItem("7", "7"), and index -1 gives "-1" for both fields.
        String id = String.valueOf(indexOfListItem);
        return new BookItem.HeaderItem(id, id);
    }
}
