/*
 * Android view model that only obtains the application-wide VideoRepo singleton and exposes it to
 * its UI; it keeps no other state.
 */
package app.viewmodel;

import android.app.Application;

import app.repo.VideoRepo;

public final class StickerViewModel extends androidx.lifecycle.AndroidViewModel {

    public final VideoRepo repository;

    public StickerViewModel(final Application application) {
        super(application);
        repository = VideoRepo.Companion.getInstance(application);
    }
}
