package app.data.mapper;

import loader.LoaderContext;

import java.nio.ByteBuffer;

/**
 * Wraps without copying, so later changes to the array show through the buffer.
 */
public final class ByteBufferMapper implements Mapper<byte[], ByteBuffer> {
    @Override
    public final ByteBuffer map(byte[] byteArray, LoaderContext context) {
        return ByteBuffer.wrap(byteArray);
    }
}
