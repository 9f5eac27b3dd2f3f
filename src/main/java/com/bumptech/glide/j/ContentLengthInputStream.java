/*
 * Wraps a stream whose total size is known in advance, counting every byte read and throwing an
 * IOException if the stream ends early. All three read overloads funnel into
 * checkReadSoFarOrThrow, which keeps the running count in readSoFar.
 */
package com.bumptech.glide.j;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ContentLengthInputStream extends FilterInputStream {
  // Expected number of bytes.
  private final long contentLength;
  // Bytes read so far.
  private int readSoFar;

  public static InputStream obtain(InputStream other, long expectedLength) {
    return new ContentLengthInputStream(other, expectedLength);
  }

  ContentLengthInputStream(InputStream in, long expectedLength) {
    super(in);
    this.contentLength = expectedLength;
  }

  @Override
  public synchronized int available() throws IOException {
    // Reports the larger of the bytes still expected and what the wrapped stream reports; with 100
    // expected and 40 read it returns at least 60.
    return (int) Math.max(contentLength - readSoFar, in.available());
  }

  @Override
  public synchronized int read() throws IOException {
    int value = super.read();
    checkReadSoFarOrThrow(value >= 0 ? 1 : -1);
    return value;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0 /*byteOffset*/, buffer.length /*byteCount*/);
  }

  @Override
  public synchronized int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    return checkReadSoFarOrThrow(super.read(buffer, byteOffset, byteCount));
  }

  // Counts read bytes and fails when the stream ends before the expected length.
  private int checkReadSoFarOrThrow(int read) throws IOException {
    // Example: expected 100, read 60, then -1 arrives, so it throws. When readSoFar already
    // reaches contentLength, or the length is negative, -1 passes through unchanged.
    if (read >= 0) {
      readSoFar += read;
    } else if (contentLength - readSoFar > 0) {
      throw new IOException("Failed to read all expected data"
          + ", expected: " + contentLength
          + ", but read: " + readSoFar);
    }
    return read;
  }
}
