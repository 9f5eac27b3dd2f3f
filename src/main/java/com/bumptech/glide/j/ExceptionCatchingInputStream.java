package com.bumptech.glide.j;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Read and skip failures are stored, not thrown. A failed read returns -1 as if the stream ended
 * and a failed skip returns 0, so callers check getException() afterwards.
 */
public class ExceptionCatchingInputStream extends InputStream {
  /**
   * Pool of released instances shared by all threads; every access locks the queue itself.
   */
  private static final Queue<ExceptionCatchingInputStream> QUEUE = Util.createQueue(0);

  private InputStream wrapped;
  private IOException exception;

  // Takes a pooled instance, or a new one, wrapping the given stream.
  public static ExceptionCatchingInputStream obtain(InputStream wrapped) {
    ExceptionCatchingInputStream result;
    synchronized (QUEUE) {
      result = QUEUE.poll();
    }
    if (result == null) {
      result = new ExceptionCatchingInputStream();
    }
    // The stream is set on every obtain. The exception is already null, since new instances start
    // that way and release() clears it.
    result.setInputStream(wrapped);
    return result;
  }

  /**
   * Package-private, so code outside this package gets instances only through obtain().
   */
  ExceptionCatchingInputStream() { }

  // The exception caught during the last failed read or skip, if any.
  public IOException getException() {
    return exception;
  }

  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  @Override
  public void close() throws IOException {
    // Only read and skip store failures; available, close, mark and reset still throw.
    wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read() throws IOException {
    int result = -1;
    try {
      // A later successful read does not clear the stored exception.
      result = wrapped.read();
    } catch (IOException e) {
      this.exception = e;
    }
    return result;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    int result = -1;
    try {
      // Calls the wrapped one-argument read directly, not this class's three-argument read.
      result = wrapped.read(buffer);
    } catch (IOException e) {
      this.exception = e;
    }
    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int result = -1;
    try {
      result = wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      this.exception = e;
    }
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    // 0 is also a normal skip result, so only getException() tells a failure apart.
    long result = 0;
    try {
      result = wrapped.skip(byteCount);
    } catch (IOException e) {
      this.exception = e;
    }
    return result;
  }

  // Clears this instance and returns it to the pool.
  public void release() {
    // Cleared before pooling so the pool holds no stream or old exception; the instance must not
    // be used after this call.
    exception = null;
    wrapped = null;
    synchronized (QUEUE) {
      QUEUE.offer(this);
    }
  }

  void setInputStream(InputStream wrapped) {
    this.wrapped = wrapped;
  }
}
