/*
 * Static entry points for building sinks and sources. Each method only forwards its arguments to
 * CoroutineScopeLocal or JvmOkio and returns that result. The null-sink and the two buffer methods
 * go to CoroutineScopeLocal. The file, stream and socket methods go to JvmOkio, which also answers
 * matchesAssertionError.
 */
package streams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public abstract class PaymentIntent {
    public static final ActivityAttributes nullSink() {
        return CoroutineScopeLocal.nullSink();
    }

    public static final BankAccountMapper bufferSink(ActivityAttributes activityAttributes) {
        return CoroutineScopeLocal.bufferSink(activityAttributes);
    }

    public static final ConfigParams bufferSource(InfoRequest infoRequest) {
        return CoroutineScopeLocal.bufferSource(infoRequest);
    }

    public static final boolean matchesAssertionError(AssertionError assertionError) {
        return JvmOkio.matchesAssertionError(assertionError);
    }

    public static final ActivityAttributes fileSink(File file, boolean append) {
        return JvmOkio.fileSink(file, append);
    }

    public static final ActivityAttributes outputStreamSink(OutputStream outputStream) {
        return JvmOkio.outputStreamSink(outputStream);
    }

    /**
     * Declares IOException, so callers must catch or propagate it; socketSource declares the same.
     */
    public static final ActivityAttributes socketSink(Socket socket) throws IOException {
        return JvmOkio.socketSink(socket);
    }

    /**
     * Unlike fileSink this method is not final, and it passes mask and marker unchanged to
     * JvmOkio.fileSinkDefault.
     */
    public static ActivityAttributes fileSinkDefault(File file, boolean append, int mask, Object marker) {
        return JvmOkio.fileSinkDefault(file, append, mask, marker);
    }

    public static final InfoRequest fileSource(File file) {
        return JvmOkio.fileSource(file);
    }

    public static final InfoRequest inputStreamSource(InputStream inputStream) {
        return JvmOkio.inputStreamSource(inputStream);
    }

    public static final InfoRequest socketSource(Socket socket) throws IOException {
        return JvmOkio.socketSource(socket);
    }
}
