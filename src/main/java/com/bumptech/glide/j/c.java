package com.bumptech.glide.j;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Read and skip failures are stored, not thrown. A failed read returns -1 as if the stream ended
 * and a failed skip returns 0, so callers check a() afterwards.
 */
public class c extends InputStream {
  private static final Queue<c> a = h.a(0);

  private InputStream b;
  private IOException c;

  // Takes a pooled instance, or a new one, wrapping the given stream.
  public static c a(InputStream wrapped) {
    c result;
    synchronized (a) {
      result = a.poll();
    }
    if (result == null) {
      result = new c();
    }
    result.b(wrapped);
    return result;
  }

  c() { }

  // The exception caught during the last failed read or skip, if any.
  public IOException a() {
    return c;
  }

  @Override
  public int available() throws IOException {
    return b.available();
  }

  @Override
  public void close() throws IOException {
    b.close();
  }

  @Override
  public void mark(int readlimit) {
    b.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return b.markSupported();
  }

  @Override
  public int read() throws IOException {
    int result = -1;
    try {
      // A later successful read does not clear the stored exception.
      result = b.read();
    } catch (IOException e) {
      this.c = e;
    }
    return result;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    int result = -1;
    try {
      result = b.read(buffer);
    } catch (IOException e) {
      this.c = e;
    }
    return result;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int result = -1;
    try {
      result = b.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      this.c = e;
    }
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    b.reset();
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long result = 0;
    try {
      result = b.skip(byteCount);
    } catch (IOException e) {
      this.c = e;
    }
    return result;
  }

  // Clears this instance and returns it to the pool.
  public void b() {
    // Cleared before pooling so the pool holds no stream or old exception; the instance must not
    // be used after this call.
    c = null;
    b = null;
    synchronized (a) {
      a.offer(this);
    }
  }

  void b(InputStream wrapped) {
    this.b = wrapped;
  }
}
