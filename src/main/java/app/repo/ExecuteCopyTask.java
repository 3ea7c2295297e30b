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
  public final PackRepo receiver$0;
  public final String $identifier;
  public final int $index;
  public final MutableLiveData<CopyResult> result;

  public ExecuteCopyTask(PackRepo receiver$0, String $identifier, int $index, MutableLiveData<CopyResult> result, Continuation<? super ExecuteCopyTask> completion) {
    super(2, (Continuation) completion);
    this.receiver$0 = receiver$0;
    this.$identifier = $identifier;
    this.$index = $index;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    ExecuteCopyTask $this$apply = new ExecuteCopyTask(
        receiver$0, $identifier, $index, result, (Continuation) completion);
    $this$apply.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) $this$apply;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ExecuteCopyTask) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    String sourceTargetPath;
    ResultKt.throwOnFailure($result);
    try {
      String targetPath = AppUtils.getStickerImagePath(receiver$0.context, $identifier, $index);

      // Copies into the first free sticker slot, trying indexes 0 to 30.
      int i = 0;
      boolean alreadyExist;
      do {
        // A slot counts as free when it has no database row; the file on disk is not checked. If
        // 0.webp and 1.webp have rows, slot 2 is used.
        int it = i++;
        Sticker s = receiver$0.stickerStore.stickerDao.getSticker($identifier,
            it + ".webp");

        alreadyExist = s != null;
        if (!alreadyExist) {
          sourceTargetPath = AppUtils.getStickerImagePath(receiver$0.context,
              $identifier,
              it);
          AppStatics.copyFile(targetPath, sourceTargetPath);
          // The loop stops at the first success. The last index tried is 30, because i becomes 31
          // after that check.
          result.postValue(new CopyResult(true, it,
              sourceTargetPath));
          break;
        }
      } while (i <= 30);
      // Every slot taken: the copy fails.
      if (alreadyExist) result.postValue(new CopyResult());

    } catch (Exception e) {
      // Any exception, from the lookup or the copy, yields a CopyResult built without arguments.
      result.postValue(new CopyResult());
    }
    return Unit.INSTANCE;
  }
}
