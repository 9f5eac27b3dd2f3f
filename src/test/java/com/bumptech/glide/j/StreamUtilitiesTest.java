/*
 * Exercises the shared byte-array pool and three stream wrappers from the same package against
 * in-memory byte sources. Each edge is checked through return values, available counts and
 * exception messages.
 */
package com.bumptech.glide.j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The buffer pool and the three streams, at the edges their comments state. */
@RunWith(RobolectricTestRunner.class)
public class StreamUtilitiesTest {

    @Test
    public void poolKeepsAtMost32BuffersOf64KiB() {
        // The pool is a shared singleton, so the test fills it from whatever state earlier tests
        // left rather than assuming it starts empty.
        ByteArrayPool pool = ByteArrayPool.get();
        while (pool.releaseBytes(new byte[65536])) {
            // fill the pool
        }
        // Once the pool is full, further releases are refused, whatever the buffer's size.
        assertFalse(pool.releaseBytes(new byte[65536]));
        assertFalse(pool.releaseBytes(new byte[1024]));
        int taken = 0;
        byte[] buffer;
        // Takes 33 buffers, one more than the 32 in the test's name, so the last getBytes runs on
        // a drained pool and must still return a 64 KiB array.
        do {
            buffer = pool.getBytes();
            assertEquals(65536, buffer.length);
        } while (++taken < 33);
        // A drained pool accepts a buffer back, and the very next getBytes hands out that same
        // array.
        assertTrue(pool.releaseBytes(buffer));
        assertSame(buffer, pool.getBytes());
    }

    @Test
    public void lengthCheckedStreamFailsOnlyWhenEndingEarly() throws IOException {
        InputStream full = ContentLengthInputStream.obtain(new ByteArrayInputStream(new byte[4]), 4);
        assertEquals(4, full.read(new byte[8]));
        assertEquals(-1, full.read());

        InputStream longer = ContentLengthInputStream.obtain(new ByteArrayInputStream(new byte[6]), 4);
        // A source longer than the declared length is read in full, so the length only decides
        // when an end counts as early; it is not a cap.
        assertEquals(6, longer.read(new byte[8]));
        assertEquals(-1, longer.read());

        InputStream shortened = ContentLengthInputStream.obtain(new ByteArrayInputStream(new byte[3]), 10);
        // available reports the declared 10 before any read, not the 3 bytes the source really
        // holds.
        assertEquals(10, shortened.available());
        // The bulk read returns the 3 bytes without failing; the error comes on the next read that
        // meets the end before 10 bytes.
        assertEquals(3, shortened.read(new byte[8]));
        try {
            shortened.read();
            fail("an early end must fail");
        } catch (IOException expected) {
            assertEquals("Failed to read all expected data, expected: 10, but read: 3", expected.getMessage());
        }

        InputStream zeros = ContentLengthInputStream.obtain(new ByteArrayInputStream(new byte[10]), 10);
        for (int i = 0; i < 10; i++) {
            // Zero-valued bytes count as data, so ten reads of 0 pass and only the eleventh read
            // returns -1.
            assertEquals(0, zeros.read());
        }
        assertEquals(-1, zeros.read());

        InputStream letters = ContentLengthInputStream.obtain(new ByteArrayInputStream(new byte[]{'A', 'B'}), 10);
        assertEquals('A', letters.read());
        assertEquals('B', letters.read());
        try {
            letters.read();
            fail("an early end must fail when read byte by byte");
        } catch (IOException expected) {
            assertEquals("Failed to read all expected data, expected: 10, but read: 2", expected.getMessage());
        }
    }

    @Test
    public void catchingStreamStoresTheFailureAndReportsEnd() throws IOException {
        final IOException failure = new IOException("broken");
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }

            @Override
            public long skip(long n) throws IOException {
                throw failure;
            }
        };
        ExceptionCatchingInputStream stream = ExceptionCatchingInputStream.obtain(failing);
        // The failure is swallowed: read reports end of stream and keeps the exception for
        // getException.
        assertEquals(-1, stream.read());
        assertSame(failure, stream.getException());
        // skip also fails underneath, and the wrapper reports 0 bytes skipped.
        assertEquals(0, stream.skip(5));

        stream.release();
        ExceptionCatchingInputStream reused = ExceptionCatchingInputStream.obtain(new ByteArrayInputStream(new byte[]{7}));
        // A stream obtained after release starts with no stored failure.
        assertNull(reused.getException());
        assertEquals(7, reused.read());
    }

    @Test
    public void markLimitedStreamStopsAtTheLimitUntilReset() throws IOException {
        MarkEnforcingInputStream stream = new MarkEnforcingInputStream(new ByteArrayInputStream(new byte[20]));
        stream.mark(10);
        assertEquals(4, stream.read(new byte[4], 0, 4));
        // With a mark limit of 10 and 4 bytes read, available drops to the 6 left before the
        // limit, not the 16 still in the source.
        assertEquals(6, stream.available());
        assertEquals(6, stream.read(new byte[8], 0, 8));
        assertEquals(-1, stream.read());
        // At the limit, skip returns -1 rather than 0.
        assertEquals(-1, stream.skip(3));

        stream.reset();
        // reset lifts the limit, so all 20 bytes are available and readable again.
        assertEquals(20, stream.available());
        assertEquals(20, stream.read(new byte[32], 0, 32));
    }
}
