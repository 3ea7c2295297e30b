/*
 * Removes a sticker pack: its database row, the rows of its stickers, then the files in its
 * directory and the directory itself. It posts true when none of these steps throws. The two DAO
 * calls come first, so a failure while deleting files leaves the database already cleared and
 * posts false. Only direct children of the directory are deleted.
 */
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
  public final PackRepo packRepo;
  public final StickerPack stickerPack;
  public final MutableLiveData<Boolean> result;

  public DeleteStickerPackTask(PackRepo packRepo, StickerPack stickerPack, MutableLiveData<Boolean> result, Continuation<? super DeleteStickerPackTask> completion) {
    super(2, (Continuation) completion);
    this.packRepo = packRepo;
    this.stickerPack = stickerPack;
    this.result = result;
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    DeleteStickerPackTask task = new DeleteStickerPackTask(
        packRepo, stickerPack, result, (Continuation) completion);
    task.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) task;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    return ((DeleteStickerPackTask) (Object) create(value, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object resumeResult) {
    ResultKt.throwOnFailure(resumeResult);
    try {
      // Both deletes are keyed by the pack's identifier. If the sticker delete throws, the pack
      // row is already gone.
      packRepo.stickerStore.packDao.deletePack(stickerPack.getIdentifier());
      packRepo.stickerStore.stickerDao.deleteStickersByPack(stickerPack.getIdentifier());

      File packDirectory = new File(AppUtils.getPackDirectory(packRepo.context,
          stickerPack.getIdentifier()));
      // File.list returns null when the directory is missing or cannot be listed; there is then
      // nothing to delete in it.
      String[] children = packDirectory.list();
      // Files are deleted before the directory because File.delete removes a directory only when
      // it is empty.
      if (children != null) for (String child : children) {
        (new File(packDirectory, child)).delete();
      }
      // True is posted whether or not each File.delete returned true; only an exception leads to
      // false.
      packDirectory.delete();
      result.postValue(true);

    } catch (Exception e) {
      result.postValue(false);
    }
    return Unit.INSTANCE;
  }
}
