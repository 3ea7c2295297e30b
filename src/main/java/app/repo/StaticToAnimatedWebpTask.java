package app.repo;

import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import b.l.a.AppStatics;
import kotlin.ResultKt;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.minovan.sticky.repo.VideoRepo$staticToAnimatedWebp$1", f = "VideoRepo.kt", l = {}, m = "invokeSuspend")
public final class StaticToAnimatedWebpTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final String sourceFile;
  public final String targetFile;
  public final String framesDir;
  public final String outputPath;
  public final MutableLiveData<Boolean> result;

  public StaticToAnimatedWebpTask(String sourceFile, String targetFile, String framesDir, String outputPath, MutableLiveData<Boolean> result, Continuation<? super StaticToAnimatedWebpTask> completion) {
    super(2, (Continuation) completion);
    this.sourceFile = sourceFile;
    this.targetFile = targetFile;
    this.framesDir = framesDir;
    this.outputPath = outputPath;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    StaticToAnimatedWebpTask task = new StaticToAnimatedWebpTask(
        sourceFile, targetFile, framesDir, outputPath, result, (Continuation) completion);
    task.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) task;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((StaticToAnimatedWebpTask) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    ResultKt.throwOnFailure(resumeResult);
    // The frames in framesDir are not removed here. Only the two files in the finally block are.
    try {
      try {
        AppStatics.copyFile(sourceFile, targetFile);
        // The frame pattern is single-quoted, so framesDir may hold spaces, but outputPath is
        // unquoted. Numbering must start between 0 and 4 and run without gaps, as frame0.png,
        // frame1.png and so on; the first missing number ends the input. No fps filter is set, so
        // the default 25 frames per second applies and 50 frames give 2 s.
        FFmpegSession session = FFmpegKit.execute("-y  -i '" +
            framesDir +
            "/frame%d.png' -filter:v scale=512x512:force_original_aspect_ratio=decrease,setsar=1:1,pad=512:512:(ow-iw)/2:(oh-ih)/2:color=black@0  -loop 1 -codec libwebp   " +
            outputPath);


        if (ReturnCode.isSuccess(session.getReturnCode())) {

          session.getOutput();
          result.postValue(true);
        } else {
          Log.e(" FFmpegKit.execute", session.getOutput());
          result.postValue(false);

        }
      } catch (Exception e) {
        result.postValue(false);
      }
    } finally {
      // The intermediate files are removed whatever the outcome.
      (new File(sourceFile)).delete();
      (new File(targetFile)).delete();
    }
    return Unit.INSTANCE;
  }
}
