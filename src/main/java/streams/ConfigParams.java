/*
 * Read-side stream contract joining InfoRequest with NIO's ReadableByteChannel. It offers typed
 * reads of bytes, numbers and strings, and searches with indexOf, indexOfAny and rangeEquals. It
 * also has buffer accessors, a peek view of the same type and an InputStream view. Many fixed-size
 * reads declare EOFException, while exhausted and request answer with a boolean instead.
 */
package streams;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ConfigParams extends InfoRequest, ReadableByteChannel {
    ByteString readByteString(long byteCount) throws EOFException;

    byte[] readByteArray();

    void readInto(PhoneVerifyViewModel sink, long byteCount) throws EOFException;

    boolean rangeEquals(long offset, ByteString bytes);

    long indexOf(ByteString bytes);

    long indexOfAny(ByteString bytes);

    boolean request(long byteCount);

    PhoneVerifyViewModel buffer();

    PhoneVerifyViewModel getBuffer();

    int readIntValue() throws EOFException;

    int select(CoroutineScopes options);

    byte[] readBytes(long byteCount) throws EOFException;

    ConfigParams peek();

    void readFully(byte[] bytes) throws EOFException;

    ByteString readAllByteString();

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    long readLong() throws EOFException;

    short readShort() throws EOFException;

    short readShortValue() throws EOFException;

    long readNumber() throws EOFException;

    long readLongValue() throws EOFException;

    InputStream inputStream();

    boolean exhausted();

    /**
     * Unlike request, which reports through its boolean result, require declares EOFException, so
     * callers must handle that exception.
     */
    void require(long byteCount) throws EOFException;

    String readText();

    String readUtf8(long byteCount);

    void skip(long byteCount);

    String readString(Charset charset);

    long readAll(ActivityAttributes sink);

    String readUpTo(long limit) throws EOFException;
}
