package app.buffer2;

public abstract class BufferPools {

    // Shared pool holding up to 128 byte arrays of 4096 bytes each.
    private static final BufferPool pool = new ByteArrayPool(128) {
        @Override
        protected byte[] createInstance() {
            return new byte[4096];
        }
    };

    /**
     * This always returns the same shared instance, so disposing it affects every caller.
     */
    public static final BufferPool getPool() {
        return pool;
    }

}
