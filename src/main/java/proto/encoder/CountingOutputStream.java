/*
 * Discards every byte written to it and only adds up how many were offered in the public count
 * field, so a caller can learn an encoding's length before writing it.
 */
package proto.encoder;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {

    public long count = 0;

    @Override
    public void write(int i) {
        this.count++;
    }

    @Override
    public void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override
    public void write(byte[] bytes, int off, int len) {
        if (off < 0 || off > bytes.length || len < 0 || (off + len) > bytes.length || (off + len) < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += len;
    }
}
