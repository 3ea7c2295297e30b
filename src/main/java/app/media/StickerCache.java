package app.media;

import android.content.Context;

import app.settings.SingletonHolder;
import app.sticker.dao.StickerDao;
import app.sticker.dao.StickerPackDao;

import com.minovan.sticky.room.database.Backup;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.List;

/**
 * A class that caches [Sticker] and [StickerPack] objects in a Android Room database.
 *
 * @param context The context used to obtain the [Backup] instance.
 */
public final class StickerCache {
    /**
     * The [Context] used to obtain the [Backup] instance.
     */
    public final Context context;
    /**
     * The [StickerPackDao] instance used to interact with the [StickerPack] database table.
     */
    public final StickerPackDao packDao;
    /**
     * The [StickerDao] instance used to interact with the [Sticker] database table.
     */
    public final StickerDao stickerDao;

    /**
     * Companion object for creating and caching instances of the [StickerCache] class.
     *
     */
    public static final StickerCache.Companion Companion = new StickerCache.Companion(null);

    /**
     * Finds all [Sticker] objects associated with a given pack identifier.
     *
     * @param identifier The identifier of the pack to search for.
     * @return A list of [Sticker] objects associated with the given pack identifier.
     */
    public final List<Sticker> findStickers(String identifier) {
        // A null identifier throws before the DAO is queried.
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        return this.stickerDao.getStickersByPack(identifier);
    }

    /**
     * Saves a [Sticker] object to the [Sticker] database table.
     *
     * @param sticker The [Sticker] object to save.
     */
    public final void saveSticker(Sticker sticker) {
        Intrinsics.checkNotNullParameter(sticker, "sticker");
        this.stickerDao.insertSticker(sticker);
    }

    /**
     * Saves a [StickerPack] object to the [StickerPack] database table.
     *
     * @param pack The [StickerPack] object to save.
     */
    public final void savePack(StickerPack pack) {
        // A null pack is ignored, while saveSticker throws on null.
        if (pack != null) {
            this.packDao.insertPack(pack);
        }

    }

    /**
     * Builds the shared Room database at most once per process, then takes both DAOs from it.
     * Instances are meant to come from Companion.
     */
    public StickerCache(Context context, DefaultConstructorMarker constructorMarker) {
        super();
        this.context = context;
        // Get the [Backup] instance using the provided [Context] instance.
        Context applicationContext = this.context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        Intrinsics.checkNotNullParameter(applicationContext, "context");

        // Build the database on first use.
        if (Backup.instance == null) {
            // The database is built and published to Backup.instance while holding the lock on
            // Backup's Kotlin class.
            synchronized (Reflection.getOrCreateKotlinClass(Backup.class)) {
                RoomDatabase.Builder<Backup> builder = Room.databaseBuilder(applicationContext.getApplicationContext(), Backup.class, "Backup");
                builder.fallbackToDestructiveMigration();
                builder.allowMainThreadQueries();
                Backup.instance = builder.build();
            }
        }

        Backup backup = Backup.instance;
        // Throws if no database instance exists after the build step.
        Intrinsics.checkNotNull(backup);

        // Initialize the [StickerPackDao] and [StickerDao] instances by retrieving them from the [Backup] instance.
        this.packDao = backup.getStickerPackDao();
        this.stickerDao = backup.getStickerDao();
    }

    /**
     * Companion object for creating and caching instances of the [StickerCache] class.
     *
     */
    public static final class Companion extends SingletonHolder<StickerCache, Context> {
        /**
         * Hands over the constructor reference so SingletonHolder creates the StickerCache only on
         * first request.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            super(StickerCacheFactory.INSTANCE);
        }
    }
}
