/*
 * Checks the sticker content provider against the queries WhatsApp makes. Packs and stickers are
 * saved into StickerCache, with sticker files written under each pack directory, and then read
 * back through the app's ContentResolver under AUTHORITY. The test covers the metadata,
 * single-pack and sticker-list queries, opening one sticker file, and the three failure cases: an
 * unknown path, a file that belongs to no sticker, and a registered file missing on disk.
 */
package com.minovan.sticky.whatsapp_api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.media.StickerCache;
import app.settings.AppSettings;
import app.settings.AppUtils;

import com.minovan.sticky.Singletons;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerContentProviderTest {
    /**
     * Must match the authority the provider is set up under and the uris built below.
     */
    private static final String AUTHORITY = "com.minovan.sticky.stickercontentprovider";

    @After
    public void tearDown() throws Exception {
        // Clears cache and settings singletons so packs saved here are not seen by a later test.
        Singletons.reset(StickerCache.class, AppSettings.class);
    }

    /**
     * Saves a pack with publisher Me and tray tray.png, creates its directory, and writes stickers
     * numbered 1..count. Each file holds the five bytes R I F F followed by its own number, so a
     * read can tell which file was opened. The tray file itself is never written.
     */
    private static void savePack(Application app, String id, String name, int stickers) throws Exception {
        StickerPack pack = new StickerPack();
        pack.setIdentifier(id);
        pack.setName(name);
        pack.setPublisher("Me");
        pack.setTrayImageFile("tray.png");
        StickerCache cache = StickerCache.Companion.getInstance(app);
        cache.savePack(pack);
        new File(AppUtils.getPackDirectory(app, id)).mkdirs();
        for (int i = 1; i <= stickers; i++) {
            try (FileOutputStream out = new FileOutputStream(AppUtils.getStickerImagePath(app, id, i))) {
                out.write(new byte[]{'R', 'I', 'F', 'F', (byte) i});
            }
            cache.saveSticker(new Sticker(id, i));
        }
    }

    @Test
    public void answersWhatsAppsQueriesAndOpensStickerFiles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        savePack(app, "p1", "Cats", 3);
        savePack(app, "p2", "Dogs", 1);
        // Creates and attaches the provider under AUTHORITY so the resolver routes these content
        // uris to it.
        Robolectric.setupContentProvider(StickerContentProvider.class, AUTHORITY);
        ContentResolver resolver = app.getContentResolver();
        Uri base = Uri.parse("content://" + AUTHORITY);

        // metadata lists every saved pack, so p1 and p2 give 2 rows.
        try (Cursor all = resolver.query(Uri.withAppendedPath(base, "metadata"), null, null, null, null)) {
            assertEquals(2, all.getCount());
        }
        try (Cursor one = resolver.query(Uri.withAppendedPath(base, "metadata/p2"), null, null, null, null)) {
            assertTrue(one.moveToFirst());
            assertEquals(1, one.getCount());
            assertEquals("Dogs", one.getString(one.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals("Me", one.getString(one.getColumnIndexOrThrow("sticker_pack_publisher")));
            assertEquals("tray.png", one.getString(one.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        try (Cursor stickers = resolver.query(Uri.withAppendedPath(base, "stickers/p1"), null, null, null, null)) {
            assertEquals(3, stickers.getCount());
            assertTrue(stickers.moveToFirst());
            assertTrue(stickers.getString(stickers.getColumnIndexOrThrow("sticker_file_name")).endsWith(".webp"));
        }
        // Sticker 2 of p1 is read; its fifth byte is 2, showing the provider opened that sticker's
        // own file.
        try (InputStream in = resolver.openInputStream(Uri.withAppendedPath(base, "stickers_asset/p1/2.webp"))) {
            byte[] read = new byte[5];
            assertEquals(5, in.read(read));
            assertEquals(2, read[4]);
        }

        try {
            // A path outside metadata, stickers and stickers_asset makes query throw instead of
            // returning a cursor.
            resolver.query(Uri.withAppendedPath(base, "unknown/p1"), null, null, null, null);
            fail("unknown uri answered");
        } catch (IllegalArgumentException expected) {
        }
        // A file that is no sticker of a pack gets no descriptor.
        assertEquals(null, resolver.openInputStream(Uri.withAppendedPath(base, "stickers_asset/p1/9.webp")));
        // A registered path whose file is not on disk is reported as not found.
        try {
            // tray.png is named as p2's tray, but savePack never writes that file.
            resolver.openInputStream(Uri.withAppendedPath(base, "stickers_asset/p2/tray.png"));
            fail("missing tray opened");
        } catch (FileNotFoundException expected) {
        }
    }
}
