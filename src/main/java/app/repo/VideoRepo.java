/*
 * Holds a Context for the conversion tasks, which read it to open Uris, and acts as a
 * CoroutineScope on Dispatchers.Default. Instances are obtained through Companion, a
 * SingletonHolder fed by VideoRepoFactory.
 */
package app.repo;

import android.content.Context;

import app.settings.SingletonHolder;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.coroutines.CoroutineScope;

public final class VideoRepo implements CoroutineScope {
  public static final Companion Companion = new Companion(
      null);
  public final Context context;

  @Override
  public CoroutineContext getCoroutineContext() {
    // Coroutines launched from this scope run on the shared background pool.
    return Dispatchers.getDefault();
  }

  public VideoRepo(Context context, DefaultConstructorMarker marker) {
    this.context = context;
  }

  public static final class Companion extends SingletonHolder<VideoRepo, Context> {

    public Companion(DefaultConstructorMarker marker) {
      super( VideoRepoFactory.INSTANCE);
    }
  }
}
