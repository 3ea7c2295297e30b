/*
 * Imports a shared sticker pack zip into app storage and the database. importPack empties a cache
 * folder, creates every folder the entries need and unzips into it with ZipUtils. savePack then
 * searches the tree for contents.js and checks that every name taken from it is a plain file name.
 * It copies the sticker and tray files into the pack's own folder and stores the stickers and the
 * pack through StickerCache. Companion keeps one instance per application.
 */
package app.repo;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import app.media.StickerCache;
import app.media.ZipUtils;
import app.settings.AppUtils;
import app.settings.SingletonHolder;

import b.l.a.AppStatics;

import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;
import com.minovan.sticky.staticdata.SharePackHolder;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;

/**
 * Imports sticker packs from zips in the format the pack screen shares: contents.js (the pack and
 * its stickers, written by SharePackHolder) in the stickers folder, and beside it the pack's
 * folder with the sticker and tray files, each entry named by its path on the sharing device.
 */
public final class AssetRepo {
    public static final Companion Companion = new Companion(null);
    public final Context context;
    public final StickerCache stickerStore;

    public AssetRepo(Application application, DefaultConstructorMarker marker) {
        this.context = application;
        this.stickerStore = StickerCache.Companion.getInstance(application);
    }

    /**
     * Imports the shared zip at the Uri. Its entries carry no folder entries, so the folders are
     * made first from the entry names. Returns the saved pack, or null when the zip cannot be read
     * or holds no pack.
     */
    public final StickerPack importPack(Uri zipUri) {
        File target = importFolder();
        // This first pass reads the zip only for its entry names; unzipFromUri opens the Uri again
        // for the actual extraction.
        try (ZipInputStream zip = new ZipInputStream(context.getContentResolver().openInputStream(zipUri))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                // ZipUtils' own guard refuses an entry that leaves the folder before any is made.
                new File(ZipUtils.resolveEntryPath(target.getPath(), entry)).getParentFile().mkdirs();
            }
        } catch (Exception e) {
            // Any read failure, or a path that ZipUtils refuses, ends the import with null before
            // anything is extracted.
            e.printStackTrace();
            return null;
        }
        if (!ZipUtils.unzipFromUri(context, zipUri, target.getPath())) {
            return null;
        }
        return savePack(target);
    }

    /**
     * An empty folder in the cache to unzip into.
     */
    private File importFolder() {
        File target = new File(context.getCacheDir(), "import");
        // The folder is emptied first so that files left by an earlier import cannot be taken for
        // this pack's contents.js.
        FilesKt.deleteRecursively(target);
        target.mkdirs();
        return target;
    }

    /**
     * Reads contents.js from the unzipped files, copies the pack's files into its folder and saves
     * the pack and its stickers in the database.
     */
    private StickerPack savePack(File folder) {
        // contents.js may sit at any depth, because entries keep the paths they had on the sharing
        // device; the pack folder is then looked up beside it.
        File contents = findContents(folder);
        if (contents == null) {
            return null;
        }
        try {
            SharePackHolder holder = SharePackHolder.Companion.gsonToSharedPack(FilesKt.readText(contents, Charsets.UTF_8));
            StickerPack pack = holder.getStickerPack();
            String identifier = pack.getIdentifier();
            // Names from the zip become paths, so each must be a plain file name.
            if (!isPlainName(identifier) || !isPlainName(pack.getTrayImageFile())) {
                return null;
            }
            // Every sticker name is checked before the first copy, so one bad name leaves nothing
            // copied or saved.
            for (Sticker sticker : holder.getStickers()) {
                if (!isPlainName(sticker.getImageFileName())) {
                    return null;
                }
            }
            // The pack's files are looked for in a folder named by the identifier, next to
            // contents.js.
            File source = new File(contents.getParentFile(), identifier);
            for (Sticker sticker : holder.getStickers()) {
                sticker.setPackidentifier(identifier);
                AppStatics.copyFile(new File(source, sticker.getImageFileName()).getPath(),
                        AppUtils.getStickerFilePath(context, identifier, sticker.getImageFileName()));
                stickerStore.saveSticker(sticker);
            }
            File tray = new File(source, pack.getTrayImageFile());
            // A missing tray file is skipped instead of failing the import; the pack is still
            // saved with its tray name.
            if (tray.exists()) {
                AppStatics.copyFile(tray.getPath(), AppUtils.getTrayImagePath(context, identifier, pack.getTrayImageFile()));
            }
            stickerStore.savePack(pack);
            return pack;
        } catch (IOException | RuntimeException e) {
            // Bad JSON or a failed copy returns null; stickers saved before the failure stay in
            // the store.
            e.printStackTrace();
            return null;
        }
    }

    private static File findContents(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        for (File file : files) {
            // The search is depth-first in listFiles order, which is not guaranteed, and the first
            // contents.js found wins.
            File found = file.isDirectory() ? findContents(file) : ("contents.js".equals(file.getName()) ? file : null);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean isPlainName(String name) {
        // A name is accepted only if File.getName returns it unchanged, so anything containing a
        // separator is refused. For example, "a.webp" passes, while "x/a.webp", "..", "." and an
        // empty name fail.
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..") && new File(name).getName().equals(name);
    }

    public static final class Companion extends SingletonHolder<AssetRepo, Application> {

        public Companion(DefaultConstructorMarker marker) {
            super(application -> new AssetRepo(application, null));
        }
    }
}
