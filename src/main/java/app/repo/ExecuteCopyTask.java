/*
 * Duplicates the image in slot index of pack identifier into the first slot that has no database
 * row, then posts a CopyResult with that slot and its path. Slots are probed in order through
 * stickerDao.getSticker, using the name <slot>.webp. Only the file is written; no row is inserted
 * here.
 */
package app.repo;

import app.settings.AppUtils;

import b.l.a.AppStatics;
import kotlin.ResultKt;

import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.staticdata.CopyResult;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.minovan.sticky.repo.StickerRepo$executeCopy$1", f = "StickerRepo.kt", l = {}, m = "invokeSuspend")
public final class ExecuteCopyTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final PackRepo packRepo;
  public final String identifier;
  public final int index;
  public final MutableLiveData<CopyResult> result;

  public ExecuteCopyTask(PackRepo packRepo, String identifier, int index, MutableLiveData<CopyResult> result, Continuation<? super ExecuteCopyTask> completion) {
    super(2, (Continuation) completion);
    this.packRepo = packRepo;
    this.identifier = identifier;
    this.index = index;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    ExecuteCopyTask task = new ExecuteCopyTask(
        packRepo, identifier, index, result, (Continuation) completion);
    task.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) task;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((ExecuteCopyTask) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    String slotPath;
    ResultKt.throwOnFailure(resumeResult);
    try {
      String sourcePath = AppUtils.getStickerImagePath(packRepo.context, identifier, index);

      // Copies into the first free sticker slot, trying indexes 0 to 30.
      int i = 0;
      // This is still true after the loop only when every probed slot had a row. Leaving through
      // break means it is false.
      boolean alreadyExist;
      do {
        // Post-increment means slot takes the old value of i, so the loop checks slots 0 through
        // 30, 31 slots in all. With rows for 0, 1 and 2, slot 3 is chosen.
        int slot = i++;
        Sticker sticker = packRepo.stickerStore.stickerDao.getSticker(identifier,
            slot + ".webp");

        alreadyExist = sticker != null;
        if (!alreadyExist) {
          slotPath = AppUtils.getStickerImagePath(packRepo.context,
              identifier,
              slot);
          // The result is posted before break, so observers learn which slot and path were
          // written.
          AppStatics.copyFile(sourcePath, slotPath);
          result.postValue(new CopyResult(true, slot,
              slotPath));
          break;
        }
      } while (i <= 30);
      // Every slot taken: the copy fails.
      if (alreadyExist) result.postValue(new CopyResult());

    } catch (Exception e) {
      // An Exception during a probe or during the copy posts the argumentless CopyResult, the same
      // result as when every slot is taken.
      result.postValue(new CopyResult());
    }
    return Unit.INSTANCE;
  }
}
