/*
 * Runs FFmpegKit on a content Uri to produce a 512x512 animated WebP at outputPath, then posts
 * true or false to result. The coroutine runtime calls invoke, which uses create to build a fresh
 * task bound to the given scope and then runs invokeSuspend once with Unit. invokeSuspend has no
 * suspension points, so the FFmpeg run blocks whichever dispatcher thread executes it. VideoRepo's
 * context is used only to open the Uri for reading.
 */
package app.repo;

import android.net.Uri;
import android.util.Log;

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

@DebugMetadata(c = "com.minovan.sticky.repo.VideoRepo$convertGifToWebp$1", f = "VideoRepo.kt", l = {}, m = "invokeSuspend")
public final class ConvertGifToWebpTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final VideoRepo videoRepo;
  public final Uri uri;
  public final String outputPath;
  public final MutableLiveData<Boolean> result;

  // Arity 2 matches Function2: the scope and the completion continuation. scope stays null until
  // create sets it.
  public ConvertGifToWebpTask(VideoRepo videoRepo, Uri uri, String outputPath, MutableLiveData<Boolean> result, Continuation<? super ConvertGifToWebpTask> completion) {
    super(2, (Continuation) completion);
    this.videoRepo = videoRepo;
    this.uri = uri;
    this.outputPath = outputPath;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    ConvertGifToWebpTask task = new ConvertGifToWebpTask(videoRepo, uri, outputPath,
        result, (Continuation) completion);
    task.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) task;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((ConvertGifToWebpTask) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    // Rethrows if the coroutine was resumed with a failure, before FFmpeg is started.
    ResultKt.throwOnFailure(resumeResult);
    try {
      // Frames are scaled to fit 512x512 and centred on transparent padding, so 800x400 becomes
      // 512x256 with 128 rows above and below. Black is keyed out and 8 frames per second are
      // kept. outputPath is appended unquoted, so it must not contain spaces.
      FFmpegSession session = FFmpegKit.execute("-y  -i  " +
          FFmpegKitConfig.getSafParameterForRead(videoRepo.context,
              uri) +
          " " + "  -filter:v fps=fps=8,colorkey=0x000000,scale=512x512:force_original_aspect_ratio=decrease,setsar=1:1,pad=512:512:(ow-iw)/2:(oh-ih)/2:color=black@0 -lossless 0 -loop 1 -c:v webp  " +
          outputPath);


      // Only a success return code posts true. Any other code, such as an error or a cancelled
      // session, logs the whole FFmpeg output first.
      if (ReturnCode.isSuccess(session.getReturnCode())) {
        result.postValue(true);

      } else {

        Log.e(" FFmpegKit.execute", session.getOutput());

        result.postValue(false);
      }
    } catch (Exception e) {
      // Any Exception from opening the Uri or running FFmpeg becomes false, so the observer still
      // gets an answer.
      result.postValue(false);
    }
    return Unit.INSTANCE;
  }
}
