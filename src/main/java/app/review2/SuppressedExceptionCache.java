/*
 * Maps each throwable, through a WeakThrowableKey, to a Vector of its suppressed exceptions. Map
 * entries whose keys appear on referenceQueue are purged on each lookup.
 */
package app.review2;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedExceptionCache {
    private final ConcurrentHashMap suppressedLists = new ConcurrentHashMap(16, 0.75f, 10);
    private final ReferenceQueue referenceQueue = new ReferenceQueue();

    public final List getSuppressedList(Throwable throwable) {
        // Drop entries whose throwables have been garbage collected
        while (true) {
            Reference reference = referenceQueue.poll();
            if (reference == null) {
                break;
            }
            suppressedLists.remove(reference);
        }

        // This lookup key is built without a queue. Only the key stored by putIfAbsent gets
        // referenceQueue, so only stored keys can turn up in the poll loop.
        WeakThrowableKey weakThrowableKey = new WeakThrowableKey(throwable, (ReferenceQueue)null);

        List list = (List)suppressedLists.get(weakThrowableKey);
        if (list != null) {
            return list;
        }
        List newList = new Vector(2);
        // putIfAbsent settles races: if another thread stored a list first, that list is returned
        // and newList is discarded.
        list = (List)suppressedLists.putIfAbsent(new WeakThrowableKey(throwable, referenceQueue), newList);
        return list == null ? newList : list;
    }
}
