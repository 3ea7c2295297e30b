/*
 * Keeps currentActivity pointing at the activity most recently started or resumed, and sets it to
 * null when any activity is destroyed. One instance serves both as activity lifecycle callbacks
 * and as a lifecycle observer, whose onStart runs on ON_START and has no effect.
 */
package com.minovan.sticky.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  /**
   * Null until the first activity starts; written only from the lifecycle callbacks below.
   */
  public Activity currentActivity;

  // Activity Lifecycle Callbacks
  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
      this.currentActivity = activity;
  }

  @Override
  public void onActivityResumed(Activity activity) {
      this.currentActivity = activity;
  }

  @Override
  public void onActivityStopped(Activity activity) {}

  @Override
  public void onActivityPaused(Activity activity) {}

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

  @Override
  public void onActivityDestroyed(Activity activity) {
      this.currentActivity = null;
  }

  // No app-open ad is ever loaded, so there is none to show when the app comes to the front.
  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public final void onStart() {
  }

}
