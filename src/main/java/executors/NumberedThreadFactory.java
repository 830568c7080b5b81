/*
 * Creates threads through the default thread factory and names them with the given prefix plus a
 * bracketed counter, for example pool[0], pool[1], pool[2].
 */
package executors;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NumberedThreadFactory implements ThreadFactory {
    /**
     * getAndIncrement is atomic, so concurrent newThread calls still get distinct numbers. The
     * first thread gets 0.
     */
    private final AtomicInteger count = new AtomicInteger();
    private final ThreadFactory delegate = Executors.defaultThreadFactory();
    private final String name;

    public NumberedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The wrapper sets the thread priority to the default before each task runs.
        Thread newThread = this.delegate.newThread(new PriorityRunnable(runnable, 0));
        StringBuilder sb = new StringBuilder();
        sb.append(this.name);
        sb.append("[");
        sb.append(this.count.getAndIncrement());
        sb.append("]");
        newThread.setName(sb.toString());
        return newThread;
    }
}
