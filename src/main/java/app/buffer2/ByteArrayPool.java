package app.buffer2;

import java.util.ArrayDeque;

/**
 * Keeps up to capacity released byte arrays for reuse; acquire makes a new array when none is
 * kept. Calls are synchronized.
 */
public abstract class ByteArrayPool implements BufferPool {
    private final int capacity;
    private final ArrayDeque<byte[]> instances;

    protected ByteArrayPool(int capacity) {
        this.capacity = capacity;
        this.instances = new ArrayDeque<>(capacity);
    }

    protected abstract byte[] createInstance();

    @Override
    public synchronized Object acquire() {
        byte[] instance = instances.pollFirst();
        return instance != null ? instance : createInstance();
    }

    @Override
    public synchronized void release(Object obj) {
        if (instances.size() < capacity) {
            instances.addFirst((byte[]) obj);
        }
    }

    @Override
    public synchronized void dispose() {
        instances.clear();
    }

    @Override
    public void close() {
        dispose();
    }
}
