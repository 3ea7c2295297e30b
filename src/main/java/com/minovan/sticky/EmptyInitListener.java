package com.minovan.sticky;

import b.j.b.c.a.x.b_2;
import b.j.b.c.a.x.c;

// Yeh ek khali/dummy initialization listener hai.
public final class EmptyInitListener implements c {
  // AdMob initialization status ko ignore karne ke liye a(b_2 initializationStatus) use kiya jaata hai.
  @Override
  public final void a(b_2 initializationStatus) {
    // Abhi kuch bhi action nahi, bas code ko aage badhne do.
  }

  // Singleton instance (Ek hi object banana chahte hain)
  public static final EmptyInitListener INSTANCE = new EmptyInitListener();
}
