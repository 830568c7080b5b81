package util.clock;

/**
 * Monotonic time source in nanoseconds.
 */
public final class NanoClock {
    /**
     * Shared instance; the private constructor keeps it the only one.
     */
    public static final NanoClock instance = new NanoClock();

    /**
     * Current value of System.nanoTime()
     */
    public final long nanoTime() {
        return System.nanoTime();
    }


    private NanoClock() {

    }

}
