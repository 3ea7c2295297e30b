package com.minovan.sticky;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Yeh ek khali/dummy initialization listener hai.
public final class EmptyInitListener implements OnInitializationCompleteListener {
  // AdMob initialization status ko ignore karne ke liye onInitializationComplete(InitializationStatus initializationStatus) use kiya jaata hai.
  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    // Abhi kuch bhi action nahi, bas code ko aage badhne do.
  }

  // Singleton instance (Ek hi object banana chahte hain)
  public static final EmptyInitListener INSTANCE = new EmptyInitListener();
}
