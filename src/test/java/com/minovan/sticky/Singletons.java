/*
 * Test helper that undoes process-wide static state left by the app and libraries between
 * Robolectric tests. runTasksInline swaps in a TaskExecutor that runs everything on the caller.
 * reset, called from each test's tearDown, removes that swap, clears static caches reached by
 * reflection, closes the shared Backup database and empties the SingletonHolder fields of the
 * given classes. reset reads private field names of AndroidX classes, so it throws
 * NoSuchFieldException if those names ever differ.
 */
package com.minovan.sticky;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.settings.SingletonHolder;

import com.minovan.sticky.room.database.Backup;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/** Test helper: the app keeps process-wide singletons, which outlive one Robolectric test. */
public final class Singletons {
    private Singletons() {
    }

    /** Runs Room's and LiveData's background work on the calling thread, as a test needs it. */
    public static void runTasksInline() {
        // Reporting every thread as the main thread also lets main-thread checks in LiveData and
        // Room pass on the test thread.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    /**
     * Closes the shared database and empties every SingletonHolder found on the given classes; also
     * drops the inline task runner, the view-model factory and FileProvider's roots, which keep the
     * first test's Application and folders, and the activities of earlier tests that AppCompat would
     * recreate on a night mode change.
     */
    public static void reset(Class<?>... owners) throws Exception {
        // Null restores the default executor for the next test.
        ArchTaskExecutor.getInstance().setDelegate(null);
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Static fields are read and written with a null receiver.
        factory.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Closing before clearing releases the open connection, so the next test's first access
        // opens the database anew.
        if (Backup.instance != null) {
            Backup.instance.close();
            Backup.instance = null;
        }
        // The holder's own cache field; setting it to null below makes the next getInstance build
        // a new object for the current Application.
        Field instance = SingletonHolder.class.getDeclaredField("instance");
        instance.setAccessible(true);
        for (Class<?> owner : owners) {
            for (Field field : owner.getDeclaredFields()) {
                // Only static fields whose declared type is SingletonHolder or a subtype are
                // touched; instance fields are skipped because there is no object to read them
                // from.
                if (Modifier.isStatic(field.getModifiers()) && SingletonHolder.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    instance.set(field.get(null), null);
                }
            }
        }
    }
}
