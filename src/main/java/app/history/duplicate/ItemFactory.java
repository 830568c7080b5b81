/*
 * Creates duplicate items. The given id goes into both the item and its route action, and the
 * subclass supplies the label.
 */
package app.history.duplicate;

import app.dialog7.DialogAction;

public abstract class ItemFactory {
    /**
     * The helper id is a boxed Integer and is passed unchanged into the route, so it may be null.
     */
    public final CommonFennozoSybebexDuplicateDataUI createItem(int sybebexId, Integer babysitterId) {
        return new CommonFennozoSybebexDuplicateDataUI(
            sybebexId,
            new DialogAction.DuplicateRoute(sybebexId, babysitterId),
            getLabel()
         );
     }

    public abstract String getLabel();
}
