package com.bumptech.glide.j;

import android.util.Log;

import com.bumptech.glide.util.Util;

import java.util.Queue;

public final class ByteArrayPool {
  /**
   * One eagerly built pool is shared by every caller, so a buffer released by one class can be
   * handed out to another.
   */
  private static final ByteArrayPool POOL = new ByteArrayPool();

  // Pooled 64 KiB buffers.
  private final Queue<byte[]> tempQueue;

  private ByteArrayPool() {
    tempQueue = Util.createQueue(0);
  }

  // Returns the shared pool.
  public static ByteArrayPool get() {
    return POOL;
  }

  // Hands a buffer back; only 64 KiB buffers are kept, at most 32 of them.
  public boolean releaseBytes(byte[] bytes) {
    // Other sizes are refused, so every buffer getBytes() takes from the pool is exactly 65536
    // bytes.
    if (bytes.length != 65536) {
      return false;
    }
    synchronized (tempQueue) {
      // Past 32 pooled buffers the array is not kept and the caller gets false.
      if (tempQueue.size() < 32) {
        tempQueue.offer(bytes);
        return true;
      }
    }
    return false;
  }

  // Takes a pooled buffer or creates a new one.
  public byte[] getBytes() {
    byte[] result;
    synchronized (tempQueue) {
      // Only the poll is done under the lock; a new buffer is allocated outside it.
      result = tempQueue.poll();
    }
    if (result == null) {
      result = new byte[65536];
      // Each buffer made because the pool was empty is logged, but only when the tag is loggable
      // at DEBUG.
      if (Log.isLoggable("ByteArrayPool", Log.DEBUG)) {
        Log.d("ByteArrayPool", "Created temp bytes");
      }
    }
    return result;
  }
}
