/*
 * Android view model that only obtains the application-wide AssetRepo and AppSettings singletons
 * and exposes them to its UI; it keeps no other state.
 */
package app.viewmodel;

import android.app.Application;

import app.repo.AssetRepo;
import app.settings.AppSettings;

public final class AddPackViewModel extends androidx.lifecycle.AndroidViewModel {

    public final AssetRepo repository;
    public final AppSettings storage;

    public AddPackViewModel(Application application) {
        super(application);
        repository = AssetRepo.Companion.getInstance(application);
        storage = AppSettings.Companion.getInstance(application);
    }
}
