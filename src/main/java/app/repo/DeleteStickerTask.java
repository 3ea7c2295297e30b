package app.repo;

import android.widget.Toast;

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
  public final int $index;
  public final PackRepo receiver$0;
  public final String $identifier;
  public final MutableLiveData<Boolean> result;

  public DeleteStickerTask(int $index, PackRepo receiver$0, String $identifier, MutableLiveData<Boolean> result, Continuation<? super DeleteStickerTask> completion) {
    super(2, (Continuation) completion);
    this.$index = $index;
    this.receiver$0 = receiver$0;
    this.$identifier = $identifier;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    DeleteStickerTask $this$apply = new DeleteStickerTask(
        $index, receiver$0, $identifier, result, (Continuation) completion);
    $this$apply.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) $this$apply;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((DeleteStickerTask) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    ResultKt.throwOnFailure($result);
    try {
      Toast toast = AppUtils.toast;
      // The row is keyed by slot number plus extension, so index 3 gives "3.webp".
      String stickerName = $index + ".webp";
      receiver$0.stickerStore.stickerDao.deleteSticker($identifier, stickerName);
      // File.delete returns false instead of throwing, so a file left on disk still reports true.
      // Only an exception, such as one from the database call, reports false.
      new File(
          AppUtils.getStickerImagePath(receiver$0.context,
              $identifier,
              $index)).delete();

      result.postValue(true);

    } catch (Exception e) {
      result.postValue(false);
    }
    return Unit.INSTANCE;
  }
}
