package app.repo;

import app.settings.AppUtils;

import kotlin.ResultKt;

import com.minovan.sticky.room.model.StickerPack;

import androidx.lifecycle.MutableLiveData;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.minovan.sticky.repo.StickerRepo$deleteStickerPack$1", f = "StickerRepo.kt", l = {}, m = "invokeSuspend")
public final class DeleteStickerPackTask extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;
  public final PackRepo receiver$0;
  public final StickerPack $stickerPack;
  public final MutableLiveData<Boolean> result;

  public DeleteStickerPackTask(PackRepo receiver$0, StickerPack $stickerPack, MutableLiveData<Boolean> result, Continuation<? super DeleteStickerPackTask> completion) {
    super(2, (Continuation) completion);
    this.receiver$0 = receiver$0;
    this.$stickerPack = $stickerPack;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    DeleteStickerPackTask $this$apply = new DeleteStickerPackTask(
        receiver$0, $stickerPack, result, (Continuation) completion);
    $this$apply.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) $this$apply;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((DeleteStickerPackTask) (Object) create(p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    ResultKt.throwOnFailure($result);
    try {
      receiver$0.stickerStore.packDao.deletePack($stickerPack.getIdentifier());
      receiver$0.stickerStore.stickerDao.deleteStickersByPack($stickerPack.getIdentifier());

      File file = new File(AppUtils.getPackDirectory(receiver$0.context,
          $stickerPack.getIdentifier()));
      // File.list returns null when the directory is missing or cannot be listed; there is then
      // nothing to delete in it.
      String[] children = file.list();
      if (children != null) for (String it : children) {
        (new File(file, it)).delete();
      }
      // File.delete only removes an empty directory, which is why the children go first. A
      // subdirectory that still holds files makes this delete fail without an exception.
      file.delete();
      result.postValue(true);

    } catch (Exception e) {
      result.postValue(false);
    }
    return Unit.INSTANCE;
  }
}
