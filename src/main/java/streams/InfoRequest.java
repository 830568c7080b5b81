/*
 * Closeable read source: read takes a PhoneVerifyViewModel and a byte count and returns a long; it
 * also exposes a Timeout.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;

public interface InfoRequest extends Closeable {
    void close() throws IOException;

    Timeout timeout();

    long read(PhoneVerifyViewModel phoneVerifyViewModel, long byteCount);
}
