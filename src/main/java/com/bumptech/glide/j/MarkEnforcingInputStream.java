/*
 * Limits reading after mark() to the readlimit passed in, so reads past that point report end of
 * stream instead of going beyond the mark. bytesUntilLimit is set by mark, lowered by each read or
 * skip, and cleared by reset; getBytesToRead caps each request against it.
 */
package com.bumptech.glide.j;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class MarkEnforcingInputStream extends FilterInputStream {
  // Bytes left before the mark limit; Integer.MIN_VALUE means no limit is set.
  private int bytesUntilLimit = Integer.MIN_VALUE;

  public MarkEnforcingInputStream(InputStream in) {
    super(in);
  }

  @Override
  public int available() throws IOException {
    if (bytesUntilLimit == Integer.MIN_VALUE) {
      return super.available();
    }
    return Math.min(bytesUntilLimit, super.available());
  }

  @Override
  public void mark(int readlimit) {
    super.mark(readlimit);
    bytesUntilLimit = readlimit;
  }

  @Override
  public int read() throws IOException {
    if (getBytesToRead(1) == -1) {
      return -1;
    } else {
      int result = super.read();
      updateBytesUntilLimit(1);
      return result;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // Example: after mark(10), a 16-byte request reads at most 10 bytes; once those are used, the
    // next call returns -1.
    int availableBytes = (int) getBytesToRead(byteCount);
    if (availableBytes == -1) {
      return -1;
    } else {
      int result = super.read(buffer, byteOffset, availableBytes);
      updateBytesUntilLimit(result);
      return result;
    }
  }

  @Override
  public void reset() throws IOException {
    super.reset();
    bytesUntilLimit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long availableBytes = getBytesToRead(byteCount);
    if (availableBytes == -1) {
      // When the limit is used up, skip returns -1 rather than 0.
      return -1;
    } else {
      long result = super.skip(availableBytes);
      updateBytesUntilLimit(result);
      return result;
    }
  }

  // Caps a request to the bytes left before the mark limit; -1 once it is used up.
  private long getBytesToRead(long requestedBytes) {
    long availableBytes = requestedBytes;
    if (bytesUntilLimit == 0) {
      availableBytes = -1;
    } else if (bytesUntilLimit != Integer.MIN_VALUE) {
      if (requestedBytes > bytesUntilLimit) {
        availableBytes = bytesUntilLimit;
      }
    }
    return availableBytes;
  }

  private void updateBytesUntilLimit(long readBytes) {
    // The count is not lowered when no mark is active or when the read hit end of stream, so a -1
    // result never adds to it.
    if (bytesUntilLimit != Integer.MIN_VALUE && readBytes != -1) {
      bytesUntilLimit -= readBytes;
    }
  }
}
