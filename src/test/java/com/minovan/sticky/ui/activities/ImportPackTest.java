/*
 * Opens a shared pack zip in the main menu through an ACTION_VIEW intent and checks the import.
 * The pack's metadata comes from contents.js, its sticker and tray files go under the app's
 * stickers folder, and its row is listed. zip writes entries under the sharing device's folder
 * prefix and serves the file through the FileProvider. openWith starts MainMenu with it and drains
 * the looper. The second test adds one entry that climbs out of the folder and expects nothing at
 * all to be imported.
 */
package com.minovan.sticky.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.media.StickerCache;
import app.repo.AssetRepo;
import app.repo.PackRepo;
import app.repo.StickerRepo;
import app.settings.AppSettings;
import app.settings.AppUtils;

import com.minovan.sticky.R;
import com.minovan.sticky.Singletons;
import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.staticdata.SharePackHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImportPackTest {
    /** The sharing device's stickers folder, as ShareUrlCoroutine names entries (leading '/' dropped). */
    private static final String SHARED = "data/user/0/com.minovan.sticky/files/stickers/";

    @After
    public void tearDown() throws Exception {
        // Resets every store the import touches, so each test starts with no packs and no files.
        Singletons.reset(StickerCache.class, AppSettings.class, PackRepo.class, StickerRepo.class, AssetRepo.class);
    }

    private static StickerPack packP() {
        StickerPack pack = new StickerPack();
        pack.setIdentifier("P");
        pack.setName("Party");
        pack.setPublisher("Ann");
        // The tray file name matches the "P/tray.png" entry, so the import can find and place the
        // tray.
        pack.setTrayImageFile("tray.png");
        return pack;
    }

    /** A zip as the share job writes it: contents.js, then the pack's files, with extra entries. */
    private static Uri zip(Application app, String[] names, byte[][] data) throws Exception {
        File file = new File(app.getCacheDir(), "Party.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < names.length; i++) {
                out.putNextEntry(new ZipEntry(names[i]));
                out.write(data[i]);
            }
        }
        // The file is served as a content uri under the app's provider authority. getUriForFile
        // throws IllegalArgumentException for a file outside the provider's configured paths.
        return FileProvider.getUriForFile(app, "com.minovan.sticky.provider", file);
    }

    private static MainMenu openWith(Uri zip) {
        // Data and type are set together, as an app opening a zip would send them; setData alone
        // would clear the type.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(zip, "application/zip");
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void sharedZipBecomesThePackAgainAndIsListed() throws Exception {
        // The assertions run right after openWith without any waiting, which relies on this call.
        Singletons.runTasksInline();
        Application app = RuntimeEnvironment.getApplication();
        List<Sticker> stickers = Arrays.asList(new Sticker("P", 1), new Sticker("P", 2));
        // The serialised pack and its two stickers become the contents.js entry.
        String json = new SharePackHolder(packP(), stickers).toGson();
        // Each file entry is one byte, so a length of 1 later shows the entry's bytes were copied
        // to the matching path.
        Uri zip = zip(app, new String[]{SHARED + "contents.js", SHARED + "P/1.webp", SHARED + "P/2.webp", SHARED + "P/tray.png"},
                new byte[][]{json.getBytes(StandardCharsets.UTF_8), {1}, {2}, {3}});

        MainMenu menu = openWith(zip);

        StickerCache cache = StickerCache.Companion.getInstance(app);
        // Only one pack exists after the import, so the first row is the imported one.
        StickerPack imported = cache.packDao.getAllPacks().get(0);
        assertEquals("Party", imported.getName());
        assertEquals("Ann", imported.getPublisher());
        assertEquals(2, cache.findStickers("P").size());
        assertTrue(new File(AppUtils.getStickerFilePath(app, "P", "2.webp")).length() == 1);
        assertTrue(new File(AppUtils.getTrayImagePath(app, "P", "tray.png")).exists());
        // Uses the main menu test's layout helper so the list has bound rows to read.
        RecyclerView list = MainMenuTest.list(menu);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Party", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void zipWithAnEntryLeavingTheFolderImportsNothing() throws Exception {
        Singletons.runTasksInline();
        Application app = RuntimeEnvironment.getApplication();
        String json = new SharePackHolder(packP(), Arrays.asList(new Sticker("P", 1))).toGson();
        // The zip is valid except for "../x". Its presence alone must make the import refuse
        // everything, including the good entries before it.
        Uri zip = zip(app, new String[]{SHARED + "contents.js", SHARED + "P/1.webp", "../x"},
                new byte[][]{json.getBytes(StandardCharsets.UTF_8), {1}, {9}});

        openWith(zip);

        assertTrue(StickerCache.Companion.getInstance(app).packDao.getAllPacks().isEmpty());
        // No pack folder is left behind, so no partial extraction took place.
        assertFalse(new File(AppUtils.getPackDirectory(app, "P")).exists());
        // The escaping entry was not written next to the zip either.
        assertFalse(new File(app.getCacheDir(), "x").exists());
    }
}
