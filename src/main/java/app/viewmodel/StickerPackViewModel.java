/*
 * Gives its UI sticker-pack operations: deleting a pack asynchronously, saving a pack and
 * observing a pack's stickers. Both repositories come from application-wide singletons. Deletion
 * is a coroutine launched with PackRepo as its scope, and its DeleteStickerPackTask reports
 * through live data that is returned at once. addPack calls the store directly on the calling
 * thread.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.repo.DeleteStickerPackTask;
import app.repo.PackRepo;
import app.repo.StickerRepo;

import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public final class StickerPackViewModel extends androidx.lifecycle.AndroidViewModel {

    public final PackRepo repository;
    public final StickerRepo dataRepository;

    public StickerPackViewModel(Application application) {
        super(application);
        repository = PackRepo.Companion.getInstance(application);
        dataRepository = StickerRepo.Companion.getInstance(application);
    }

    public final MutableLiveData<Boolean> deletePack(final StickerPack stickerPack) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // Runs the task in the repository's coroutine scope; the result is posted to the live data.
        kotlinx.coroutines.BuildersKt.launch(repository, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteStickerPackTask(repository, stickerPack, result, null));
        return result;
    }

    public final void addPack(final StickerPack stickerPack) {
        repository.stickerStore.savePack(stickerPack);
    }

    public final LiveData<List<Sticker>> getStickers(String identifier) {
        // The LiveData comes straight from the DAO, so observers follow the stickers stored for
        // this identifier without the view model caching anything.
        return repository.stickerStore.stickerDao.getStickersByPackLive(identifier);
    }
}
