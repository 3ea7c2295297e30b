/*
 * Deletes one sticker from pack identifier: first the database row named after its slot index,
 * then the image file at that slot. It posts true unless either step throws. The slot number ties
 * the two together. For index 3, the row named 3.webp is removed, and the file path comes from
 * AppUtils.getStickerImagePath with the same 3.
 */
package app.repo;

import app.settings.AppUtils;

import kotlin.ResultKt;
import androidx.lifecycle.MutableLiveData;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.minovan.sticky.repo.StickerRepo$deleteSticker$1", f = "StickerRepo.kt", l = {}, m = "invokeSuspend")
public final class DeleteStickerTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final int index;
  public final PackRepo packRepo;
  public final String identifier;
  public final MutableLiveData<Boolean> result;

  public DeleteStickerTask(int index, PackRepo packRepo, String identifier, MutableLiveData<Boolean> result, Continuation<? super DeleteStickerTask> completion) {
    super(2, (Continuation) completion);
    this.index = index;
    this.packRepo = packRepo;
    this.identifier = identifier;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    DeleteStickerTask task = new DeleteStickerTask(
        index, packRepo, identifier, result, (Continuation) completion);
    task.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) task;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((DeleteStickerTask) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    ResultKt.throwOnFailure(resumeResult);
    try {
      // Row names follow the pattern <index>.webp, the same pattern ExecuteCopyTask probes when it
      // looks for a free slot.
      String stickerName = index + ".webp";
      packRepo.stickerStore.stickerDao.deleteSticker(identifier, stickerName);
      // File.delete returns false rather than throwing for a missing file, so a sticker with no
      // image still posts true.
      new File(
          AppUtils.getStickerImagePath(packRepo.context,
              identifier,
              index)).delete();

      result.postValue(true);

    } catch (Exception e) {
      result.postValue(false);
    }
    return Unit.INSTANCE;
  }
}
