/*
 * Wraps a stream so that skip keeps going until the requested count is reached or the stream ends,
 * since one skip of the wrapped stream may move fewer bytes. The count actually skipped is
 * returned, so skipping 10 with 4 bytes left gives 4.
 */
package com.mivorio.dev230353.app214341;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class SkipBytesStream extends FilterInputStream {
    public SkipBytesStream(InputStream in) {
        super(in);
    }

    @Override
    public final long skip(long bytes) throws IOException {
        long total = 0;
        while(total < bytes) {
            long skipped = this.in.skip(bytes - total);
            if(skipped == 0) {
                // The wrapped stream skipped nothing: read one byte to detect end of stream
                if(this.read() < 0) {
                    break;
                }

                ++skipped;
            }

            total += skipped;
        }

        return total;
    }
}
