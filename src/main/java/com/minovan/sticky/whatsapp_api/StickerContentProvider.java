/*
 * Shares sticker pack metadata, sticker lists and sticker image files from the local StickerCache
 * with other apps through content URIs under one authority. onCreate registers three fixed query
 * paths plus one literal asset path for each tray image and each sticker of every stored pack;
 * insert later registers the same asset paths for one more pack. query dispatches on the match
 * code to cursor builders that reload all packs from the database. openFile resolves a registered
 * asset URI to a file of its pack and opens it read-only.
 */
package com.minovan.sticky.whatsapp_api;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.media.StickerCache;
import app.settings.AppUtils;

import com.google.gson.Gson;

import com.minovan.sticky.room.model.Sticker;
import com.minovan.sticky.room.model.StickerPack;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class StickerContentProvider extends ContentProvider {
    public static Uri metadataUri =
        new Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority("com.minovan.sticky.stickercontentprovider")
            .appendPath("metadata")
            .build();

    /**
     * Match codes 1 to 3 are the query paths handled by query; 4 and 5 are file paths, handled
     * only by openFile and getType.
     */
    private static final int METADATA = 1;
    private static final int METADATA_FOR_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKERS_ASSET = 4;
    private static final int STICKER_PACK_TRAY_ICON = 5;
    /**
     * Static, so every path added in onCreate or insert stays registered for the whole process and
     * is shared by all instances of this provider.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Overwritten with a fresh database read by query and by every getStickerPacks call.
     */
    public List<StickerPack> stickerPacks;

    public StickerCache database;

    @Override
    public boolean onCreate() {
        // The database has to be set before the asset loop below, which reads every pack and its
        // stickers.
        database = StickerCache.Companion.getInstance(getContext());
        final String authority = "com.minovan.sticky.stickercontentprovider";
        // Fails provider creation when the hard-coded authority does not begin with the app's
        // package name.
        if (!authority.startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (" + authority + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }

        //the call to get the metadata for the sticker packs.
        uriMatcher.addURI(authority, "metadata", METADATA);

        //the call to get the metadata for single sticker pack. * represent the identifier
        uriMatcher.addURI(authority, "metadata/*", METADATA_FOR_PACK);

        //gets the list of stickers for a sticker pack, * respresent the identifier.
        uriMatcher.addURI(authority, "stickers/*", STICKERS);

        // Asset URIs match only when the exact pack identifier and file name were registered, so a
        // pack stored after this loop cannot be opened until insert registers it.
        for (StickerPack stickerPack : getStickerPacks()) {
            uriMatcher.addURI(authority, "stickers_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getTrayImageFile(), STICKER_PACK_TRAY_ICON);
            for (Sticker sticker : database.findStickers(stickerPack.getIdentifier())) {
                uriMatcher.addURI(authority, "stickers_asset/" + stickerPack.getIdentifier() + "/" + sticker.getImageFileName(), STICKERS_ASSET);
            }

        }

        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // Every branch below reads the packs again through getStickerPacks, so each query sees the
        // current database.
        stickerPacks = database.packDao.getAllPacks();
        // Asset URIs and unregistered paths fall to the final branch and throw
        // IllegalArgumentException.
        final int code = uriMatcher.match(uri);
        if (code == METADATA) {
            return getPackForAllStickerPacks(uri);
        } else if (code == METADATA_FOR_PACK) {
            return getCursorForSingleStickerPack(uri);
        } else if (code == STICKERS) {
            return getStickersForAStickerPack(uri);
        } else {
            throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor getPackForAllStickerPacks(Uri uri) {
        return buildCursor(uri, getStickerPacks());
    }

    private Cursor getCursorForSingleStickerPack(Uri uri) {
        // For .../metadata/pack1 the identifier is pack1.
        final String identifier = uri.getLastPathSegment();
        for (StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.getIdentifier())) {
                return buildCursor(uri, Collections.singletonList(stickerPack));
            }
        }
        // An unknown identifier yields a cursor with all the columns but no rows, not null.
        return buildCursor(uri, new ArrayList<>());
    }

    private Cursor getStickersForAStickerPack(Uri uri) {
        final String identifier = uri.getLastPathSegment();

        // Three columns, one row per sticker; the cursor stays empty when no pack has the
        // identifier.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name", "sticker_emoji", "is_animated_sticker"});
        for (StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.getIdentifier())) {
                for (Sticker sticker : database.findStickers(identifier)) {
                    // The emoji column is always an empty string.
                    cursor.addRow(new Object[]{sticker.getImageFileName(),"", sticker.getAnimated()});
                }
            }
        }
        // Lets a client watching this URI be told when it changes.
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        final int code = uriMatcher.match(uri);
        // Only registered asset paths are opened, and only read-only. Any other URI returns null; a
        // registered file that is missing, or no longer the pack's, is reported as not found.
        if (code == STICKERS_ASSET || code == STICKER_PACK_TRAY_ICON) {
            ParcelFileDescriptor parcel = null;
            try {
                File file = getStickerFile(uri);
                if (file == null) throw new FileNotFoundException("not a file of its pack: " + uri);
                parcel = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw e;
            }
           return new ParcelFileDescriptor(parcel);

        } else {
            return null;
        }
    }

    /**
     * Accepts only paths of three segments, stickers_asset/identifier/file; for
     * stickers_asset/pack1/tray.png the identifier is pack1 and the file tray.png. Returns the
     * file's path for a pack's tray image or one of its stickers, null when no stored pack with
     * that identifier has such a file, and throws IllegalArgumentException for a wrong segment
     * count or an empty segment.
     */
    public final File getStickerFile(Uri uri) throws IllegalArgumentException {
        final List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 3) {
            throw new IllegalArgumentException("path segments should be 3, uri is: " + uri);
        }
        String fileName = pathSegments.get(pathSegments.size() - 1);
        final String identifier = pathSegments.get(pathSegments.size() - 2);
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException("identifier is empty, uri: " + uri);
        }
        if (TextUtils.isEmpty(fileName)) {
            throw new IllegalArgumentException("file name is empty, uri: " + uri);
        }
        //making sure the file that is trying to be fetched is in the list of stickers.
        for (StickerPack stickerPack : getStickerPacks()) {
            if (identifier.equals(stickerPack.getIdentifier())) {
                // The tray image is checked first, so the sticker lookup in the database runs only
                // for other names.
                if (fileName.equals(stickerPack.getTrayImageFile())) {
                    return new File(AppUtils.getStickerFilePath(getContext(), identifier, fileName));
                } else {
                    for (Sticker sticker : database.findStickers(stickerPack.getIdentifier())) {
                        if (fileName.equals(sticker.getImageFileName())) {
                            return new File(AppUtils.getStickerFilePath(getContext(), identifier, fileName));
                        }
                    }
                }
            }
        }
        return null;
    }


    @Override
    public String getType(Uri uri) {
        final int matchCode = uriMatcher.match(uri);
        // Folder and single-item MIME types for the metadata and sticker lists; assets are typed
        // by kind, webp for stickers and png for tray icons.
        switch (matchCode) {
            case METADATA:
                return "vnd.android.cursor.dir/vnd.com.minovan.sticky.stickercontentprovider.metadata";
            case METADATA_FOR_PACK:
                return "vnd.android.cursor.item/vnd.com.minovan.sticky.stickercontentprovider.metadata";
            case STICKERS:
                return "vnd.android.cursor.dir/vnd.com.minovan.sticky.stickercontentprovider.stickers";
            case STICKERS_ASSET:
                return "image/webp";
            case STICKER_PACK_TRAY_ICON:
                return "image/png";
        }
        // Reached for every URI with no registered code.
        throw new IllegalArgumentException("Unknown URI: " + uri);
    }

    /**
     * The column names and the chain of add calls are matched by position, eleven each, so a
     * column added or moved here must be added or moved in the row as well.
     */
    public final Cursor buildCursor(Uri uri, List<StickerPack> list) {
        final MatrixCursor cursor = new MatrixCursor(
                new String[]{"sticker_pack_identifier", "sticker_pack_name", "sticker_pack_publisher", "sticker_pack_icon", "android_play_store_link",
                        "ios_app_download_link", "sticker_pack_publisher_email", "sticker_pack_publisher_website", "sticker_pack_privacy_policy_website", "sticker_pack_license_agreement_website", "animated_sticker_pack"});
        for (StickerPack stickerPack : list) {
            cursor.newRow()
                    .add(stickerPack.getIdentifier())
                    .add(stickerPack.getName())
                    .add(stickerPack.getPublisher())
                    .add(stickerPack.getTrayImageFile())
                    .add(stickerPack.getAndroidPlayStoreLink())
                    .add(stickerPack.getIosAppStoreLink())
                    .add(stickerPack.getPublisherEmail())
                    .add(stickerPack.getPublisherWebsite())
                    .add(stickerPack.getPrivacyPolicyWebsite())
                    .add(stickerPack.getLicenseAgreementWebsite())
                    .add(stickerPack.getAnimated());
        }
        cursor.setNotificationUri(Objects.requireNonNull(getContext()).getContentResolver(), uri);
        return cursor;
    }

    /**
     * Reloads every pack while holding the provider's lock, stores the list in stickerPacks and
     * returns that same list.
     */
    public List<StickerPack> getStickerPacks() {
        synchronized (this) {
            return stickerPacks = database.packDao.getAllPacks();
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        final String authority = "com.minovan.sticky.stickercontentprovider";
        // Same authority check as onCreate.
        if (!authority.startsWith(Objects.requireNonNull(getContext()).getPackageName())) {
            throw new IllegalStateException("your authority (" + authority + ") for the content provider should start with your package name: " + getContext().getPackageName());
        }

        // Expects the ContentValues key stickerPack to hold the pack as a JSON string; a value of
        // any other type fails the String cast.
        StickerPack stickerPack = new Gson().fromJson((String) contentValues.get("stickerPack"), StickerPack.class);
        uriMatcher.addURI(authority, "stickers_asset/" + stickerPack.getIdentifier() + "/" + stickerPack.getTrayImageFile(), STICKER_PACK_TRAY_ICON);
        // Sticker names come from the database, not from the JSON, so the pack's stickers must
        // already be stored for their asset paths to be registered.
        for (Sticker sticker : database.findStickers(stickerPack.getIdentifier())) {
            uriMatcher.addURI(authority, "stickers_asset/" + stickerPack.getIdentifier() + "/" + sticker.getImageFileName(), STICKERS_ASSET);
        }
        // Nothing is stored; the given URI is returned unchanged, and the only effect is the new
        // matcher entries.
        return uri;

    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        // Updates are refused with UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes are refused with UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported");
    }
}
