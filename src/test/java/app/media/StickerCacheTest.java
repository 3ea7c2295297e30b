/*
 * Exercises StickerCache and its Room DAOs against the database of the Robolectric Application.
 * The first test saves, reads, replaces and deletes a pack and its stickers with all arch tasks
 * run inline. The second writes a sticker, closes the shared Backup instance and reopens the
 * database by its name, checking that the stored schema opens and the row survived. tearDown
 * resets the cache singleton and closes the database, so each test starts from a new instance.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.minovan.sticky.room.database.Backup;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import java.util.List;

import com.minovan.sticky.Singletons;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerCacheTest {

    @After
    public void tearDown() throws Exception {
        Singletons.reset(StickerCache.class);
    }

    @Test
    public void savesReadsReplacesAndDeletesPacksAndStickers() {
        // Inline tasks make Room's background writes and LiveData updates finish before the next
        // line runs.
        Singletons.runTasksInline();
        Context context = RuntimeEnvironment.getApplication();
        StickerCache cache = StickerCache.Companion.getInstance(context);
        StickerPack pack = new StickerPack();
        pack.setIdentifier("p1");
        pack.setName("Cats");
        cache.savePack(pack);
        // Sticker("p1", 2) gets the image file name "2.webp", as the lookup by file name below
        // confirms.
        cache.saveSticker(new Sticker("p1", 1));
        cache.saveSticker(new Sticker("p1", 2));

        assertEquals("Cats", cache.packDao.getAllPacks().get(0).getName());
        assertEquals(2, cache.findStickers("p1").size());
        LiveData<List<Sticker>> live = cache.stickerDao.getStickersByPackLive("p1");
        // LiveData computes its value only while observed, so an empty observer is attached before
        // getValue is read.
        live.observeForever(list -> { });
        assertEquals(2, live.getValue().size());
        assertEquals("2.webp", cache.stickerDao.getSticker("p1", "2.webp").getImageFileName());

        pack.setName("Dogs");
        // Saving a pack with the same identifier replaces its row rather than adding a second one,
        // as the size of 1 shows.
        cache.savePack(pack);
        assertEquals(1, cache.packDao.getAllPacks().size());
        assertEquals("Dogs", cache.packDao.getAllPacks().get(0).getName());

        // Both deletions are keyed by the pack identifier; afterwards lookups return an empty list
        // or null rather than throwing.
        cache.stickerDao.deleteStickersByPack("p1");
        cache.packDao.deletePack("p1");
        assertTrue(cache.findStickers("p1").isEmpty());
        assertTrue(cache.packDao.getAllPacks().isEmpty());
        assertNull(cache.stickerDao.getSticker("p1", "2.webp"));
    }

    @Test
    public void reopenedDatabasePassesTheSchemaCheck() {
        Context context = RuntimeEnvironment.getApplication();
        StickerCache cache = StickerCache.Companion.getInstance(context);
        cache.saveSticker(new Sticker("p2", 5));
        // The singleton is closed and cleared so that Room.databaseBuilder opens a new connection
        // to the same "Backup" file and validates its schema.
        Backup.instance.close();
        Backup.instance = null;
        // This test does not install the inline runner and queries on the test thread, which Room
        // otherwise refuses.
        Backup reopened = androidx.room.Room.databaseBuilder(context, Backup.class, "Backup")
                .allowMainThreadQueries().build();
        assertEquals(1, reopened.getStickerDao().getStickersByPack("p2").size());
        reopened.close();
    }
}
