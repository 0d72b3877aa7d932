package app.buffer;

import app.image.ComposeUtils;

import java.nio.ByteBuffer;

public class ShortReader {
    public ByteBuffer buffer;
    public int pointer;
    public int offset;
    public int limit;

    /**
     * Creating a reader also makes sure ComposeUtils.instance exists, setting it only when it is
     * still null.
     */
    public ShortReader() {
        if(ComposeUtils.instance == null) {
            ComposeUtils.instance = new ComposeUtils();
        }
    }

    // Reads the short at offset + i, or 0 when i is past the limit.
    public final int getShort(int i) {
        return i < this.limit ? (int)this.buffer.getShort(this.offset + i) : 0;
    }
}
