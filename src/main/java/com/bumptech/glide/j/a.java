package com.bumptech.glide.j;

import android.util.Log;

import java.util.Queue;

public final class a {
  private static final a b = new a();

  // Pooled 64 KiB buffers.
  private final Queue<byte[]> a;

  private a() {
    a = h.a(0);
  }

  // Returns the shared pool.
  public static a a() {
    return b;
  }

  // Hands a buffer back; only 64 KiB buffers are kept, at most 32 of them.
  public boolean a(byte[] bytes) {
    // Other sizes are refused, so every buffer b() takes from the pool is exactly 65536 bytes.
    if (bytes.length != 65536) {
      return false;
    }
    synchronized (a) {
      // Past 32 pooled buffers the array is not kept and the caller gets false.
      if (a.size() < 32) {
        a.offer(bytes);
        return true;
      }
    }
    return false;
  }

  // Takes a pooled buffer or creates a new one.
  public byte[] b() {
    byte[] result;
    synchronized (a) {
      result = a.poll();
    }
    if (result == null) {
      result = new byte[65536];
      if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
        Log.d("ByteArrayPool", "Created temp bytes");
      }
    }
    return result;
  }
}
