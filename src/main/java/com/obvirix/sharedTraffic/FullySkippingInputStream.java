package com.obvirix.sharedTraffic;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p>InputStream whose skip() keeps skipping until the requested number of bytes has been
 * skipped or the end of the wrapped stream is reached.
 */
public class FullySkippingInputStream extends FilterInputStream {

    public FullySkippingInputStream(InputStream in) {
        super(in);
    }

    /**
     * Returns less than n only at end of stream. For n <= 0 it returns 0 without touching the
     * wrapped stream.
     */
    @Override
    public long skip(long n) throws IOException {
        long skipped = 0;
        while (skipped < n) {
            long now = in.skip(n - skipped);
            // A skip of 0 need not mean end of stream, so one read() tells a stall from the real
            // end.
            if (now == 0) {
                if (read() >= 0) {
                    // If we've made no forward progress, try reading a single byte.  If we
                    // didn't get it, assume EOF.
                    ++skipped;
                } else {
                    return skipped;
                }
            }

            // After a single-byte read, now is 0, so only that one byte counts.
            skipped += now;
        }

        return skipped;
    }
}
