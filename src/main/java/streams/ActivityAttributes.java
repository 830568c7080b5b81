/*
 * Closeable, flushable write target that takes a PhoneVerifyViewModel and a byte count, and
 * exposes a Timeout.
 */
package streams;

import java.io.Closeable;
import java.io.Flushable;

public interface ActivityAttributes extends Closeable, Flushable {
    void close();

    void flush();

    Timeout timeout();

    void write(PhoneVerifyViewModel phoneVerifyViewModel, long byteCount);
}
