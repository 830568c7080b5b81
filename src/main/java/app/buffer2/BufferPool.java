/*
 * Defines a closeable pool that hands out and takes back objects; PoolDisposer.disposePool only
 * calls dispose on the given pool.
 */
package app.buffer2;

import java.io.Closeable;

public interface BufferPool extends Closeable {
    void dispose();

    Object acquire();

    void release(Object obj);

    abstract class PoolDisposer {
        public static void disposePool(BufferPool pool) {
            pool.dispose();
        }
    }
}
