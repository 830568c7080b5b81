/*
 * Write-side stream contract joining ActivityAttributes with NIO's WritableByteChannel. Every
 * write method except writeAll, and both emit methods, return this interface type, so calls can be
 * chained. It also exposes its PhoneVerifyViewModel buffer and an OutputStream view. writeAll
 * takes an InfoRequest and returns a long.
 */
package streams;

import java.io.OutputStream;
import java.nio.channels.WritableByteChannel;

public interface BankAccountMapper extends ActivityAttributes, WritableByteChannel {
    BankAccountMapper emit();

    BankAccountMapper emitCompleteSegments();

    OutputStream outputStream();

    BankAccountMapper writeByteArray(byte[] bytes);

    BankAccountMapper writeByteString(ByteString byteString);

    BankAccountMapper writeByteRange(byte[] bytes, int offset, int length);

    @Override
    void flush();

    BankAccountMapper writeInt(int value);

    BankAccountMapper writeLong(long value);

    BankAccountMapper writeShort(int value);

    BankAccountMapper writeByte(int value);

    PhoneVerifyViewModel buffer();

    BankAccountMapper writeNumber(long value);

    BankAccountMapper writeString(String string);

    BankAccountMapper writeUtf8(String str, int start, int end);

    long writeAll(InfoRequest infoRequest);
}
