/*
 * Contract for filling a given ByteBuffer and for allocating a ByteBuffer of a requested length.
 */
package app.buffer;

import java.nio.ByteBuffer;

public interface BufferSource {

	void fill(ByteBuffer buffer);
	ByteBuffer allocate(int length);
	

}
