/*
 * Copies an existing sticker's image into slot index of pack identifier and posts a CopyResult.
 * The source path comes from the sticker's own pack identifier and image file name, while the
 * target path is built from identifier and index, so the sticker may come from a different pack.
 * Unlike ExecuteCopyTask, this task does not look in the database for a free slot and writes no
 * row; the slot is whatever index the caller passed.
 */
package app.repo;

import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.staticdata.CopyResult;

import app.settings.AppUtils;

import b.l.a.AppStatics;
import kotlin.ResultKt;
import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.minovan.sticky.repo.StickerRepo$executeCopyBasedOnTarget$1", f = "StickerRepo.kt", l = {}, m = "invokeSuspend")
public final class ExecuteCopyBasedOnTargetTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final PackRepo packRepo;
  public final Sticker sticker;
  public final String identifier;
  public final int index;
  public final MutableLiveData<CopyResult> result;

  public ExecuteCopyBasedOnTargetTask(PackRepo packRepo, Sticker sticker, String identifier, int index, MutableLiveData<CopyResult> result, Continuation<? super ExecuteCopyBasedOnTargetTask> completion) {
    super(2, (Continuation) completion);
    this.packRepo = packRepo;
    this.sticker = sticker;
    this.identifier = identifier;
    this.index = index;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    ExecuteCopyBasedOnTargetTask task = new ExecuteCopyBasedOnTargetTask(
        packRepo, sticker, identifier, index, result, (Continuation) completion);
    task.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) task;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((ExecuteCopyBasedOnTargetTask) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    ResultKt.throwOnFailure(resumeResult);
    try {
      // The source is resolved from the sticker's pack identifier and stored file name, not from a
      // slot number.
      String sourcePath = AppUtils.getStickerFilePath(packRepo.context,
          sticker.getPackidentifier(),
          sticker.getImageFileName());

      // The target is slot index of pack identifier. With index 4, this is the same path
      // DeleteStickerTask would remove for slot 4.
      String targetPath = AppUtils.getStickerImagePath(packRepo.context, identifier, index);

      AppStatics.copyFile(sourcePath, targetPath);

      // Success reports index itself together with the target path. Any exception reports a
      // CopyResult built without arguments.
      result.postValue(new CopyResult(true, index, targetPath));

    } catch (Exception e) {
      // A failed copy, or any other Exception, posts the argumentless CopyResult instead.
      result.postValue(new CopyResult());
    }
    return Unit.INSTANCE;
  }
}
