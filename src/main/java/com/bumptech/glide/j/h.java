package com.bumptech.glide.j;

import java.util.ArrayDeque;
import java.util.Queue;

public final class h {
  private h() { }

  // Creates an empty queue with room for the given number of elements.
  public static <T> Queue<T> a(int size) {
    return new ArrayDeque<T>(size);
  }
}
