/*
 * Wraps a byte array as a ByteBuffer that shares the same array without copying, and ignores the
 * Options.
 */
package app.data.mapper;

import coil.request.Options;

import java.nio.ByteBuffer;

public final class ByteBufferMapper implements Mapper<byte[], ByteBuffer> {
    @Override
    public final ByteBuffer map(byte[] byteArray, Options context) {
        return ByteBuffer.wrap(byteArray);
    }
}
