/*
 * Function reference to VideoRepo's Context constructor, used by VideoRepo.Companion to create
 * instances. invoke casts its argument to Context and returns a new VideoRepo on each call.
 */
package app.repo;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class VideoRepoFactory extends FunctionReferenceImpl implements Function1 {


  public static final VideoRepoFactory INSTANCE = new VideoRepoFactory();

  public VideoRepoFactory() {
    super(1, VideoRepo.class, "<init>", "<init>(Landroid/content/Context;)V", 0);
  }

  @Override
  public Object invoke(Object argument) {
    Context context = (Context) argument;
    return new VideoRepo(context, null);
  }
}
