/*
 * Runs submitted tasks on the thread of whichever Looper is passed in, by posting them to a
 * Handler built on that looper.
 */
package executors;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {
    private final Handler handler;

    public MainThreadExecutor(Looper looper) {
        this.handler = new zzi(looper);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
