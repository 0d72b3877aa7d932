/*
 * Wraps a byte array as a Glide resource whose reported size is the array's length in bytes. A
 * null array is rejected when the resource is built, and get returns the same array, not a copy.
 */
package data.buffer;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public final class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] value) {
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.bytes = value;
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }
}
