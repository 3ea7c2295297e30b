/*
 * Trims a video at a content Uri to the span from startMs to endMs and encodes it with FFmpegKit
 * as a 512x512 animated WebP at 2 frames per second, then posts true or false to result. The codec
 * is webp, so the output is WebP rather than GIF. invoke builds a fresh task through create and
 * runs invokeSuspend once. invokeSuspend never suspends, so the encode blocks its dispatcher
 * thread for the whole run.
 */
package app.repo;

import android.net.Uri;
import android.util.Log;

import app.settings.AppUtils;

import kotlin.ResultKt;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.minovan.sticky.repo.VideoRepo$convertVideoToGif$1", f = "VideoRepo.kt", l = {}, m = "invokeSuspend")
public final class ConvertVideoToGifTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final VideoRepo videoRepo;
  public final Uri uri;
  // Start and end of the kept span in milliseconds, rendered for FFmpeg by AppUtils.formatTime.
  public final long startMs;
  public final long endMs;
  public final String outputPath;
  public final MutableLiveData<Boolean> result;

  public ConvertVideoToGifTask(VideoRepo videoRepo, Uri uri, long startMs, long endMs, String outputPath, MutableLiveData<Boolean> result, Continuation<? super ConvertVideoToGifTask> completion) {
    super(2, (Continuation) completion);
    this.videoRepo = videoRepo;
    this.uri = uri;
    this.startMs = startMs;
    this.endMs = endMs;
    this.outputPath = outputPath;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    ConvertVideoToGifTask task = new ConvertVideoToGifTask(videoRepo, uri, startMs, endMs,
        outputPath, result, (Continuation) completion);
    // The scope passed to create is stored on the new task; the task create was called on keeps
    // its own scope.
    task.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) task;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((ConvertVideoToGifTask) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    // Rethrows a failed resume result before any work is done.
    ResultKt.throwOnFailure(resumeResult);
    try {
      // -ss and -to follow -i, so they act as output options. FFmpeg then decodes from the start
      // and drops frames before startMs, which is slower but cuts on exact frames. A span from
      // 1500 to 4500 ms gives 3 s, about 6 frames.
      FFmpegSession session = FFmpegKit.execute("-y  -i  " +
          FFmpegKitConfig.getSafParameterForRead(videoRepo.context,
              uri) +

          " -ss " +
          AppUtils.formatTime(startMs) +
          " -to " +
          AppUtils.formatTime(endMs) +

          "  -filter:v fps=fps=2,colorkey=0x000000,scale=512x512:force_original_aspect_ratio=decrease,setsar=1:1,pad=512:512:(ow-iw)/2:(oh-ih)/2:color=black@0 -lossless 0 -loop 1 -c:v " +
          "webp" +
          "  " +
          outputPath);


      // Success posts true. Any other return code logs the FFmpeg output under a fixed tag and
      // posts false.
      if (ReturnCode.isSuccess(session.getReturnCode())) {
        result.postValue(true);

      } else {
        Log.e(" FFmpegKit.execute", session.getOutput());
        result.postValue(false);

      }
    } catch (Exception e) {
      // An Exception while building the command or running FFmpeg also posts false, so each run
      // that ends without an Error posts exactly one value.
      result.postValue(false);
    }
    return Unit.INSTANCE;
  }
}
