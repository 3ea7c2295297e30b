package app.media;

import android.content.Context;
import android.net.Uri;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An object that provides utility functions for working with ZIP files.
 */
public final class ZipUtils {

    /**
     * Unzips a ZIP file from a [Uri] source to a given [targetLocation].
     *
     * @param context The context used to access the [ContentResolver].
     * @param zipFileUri The [Uri] source of the ZIP file to unzip.
     * @param targetLocation The target location for the unzipped files.
     * @return `true` if the unzip was successful, `false` otherwise.
     */
    public static final boolean unzipFromUri(Context context, Uri zipFileUri, String targetLocation) {
        // Each entry is written as a plain file under targetLocation, and no directories are
        // created here. Returns false rather than throwing on any Exception.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(zipFileUri, "zipFileUri");
        Intrinsics.checkNotNullParameter(targetLocation, "targetLocation");

        try {
            // Initialize a new ZIP input stream from the [Uri] source input stream.
            ZipInputStream zipStream;
            boolean result;
            unzip: {
                zipStream = new ZipInputStream(context.getContentResolver().openInputStream(zipFileUri));
                Throwable closeCause = null;

                try {
                    ZipEntry entry;
                    // Each entry path is checked before its file is opened. An entry escaping
                    // targetLocation throws, which ends the whole unzip with false. Files already
                    // written are left in place.
                    while((entry = zipStream.getNextEntry()) != null) {
                        // Determine the target location for the unzipped file.
                        String localPath = resolveEntryPath(targetLocation, entry);

                        // Unzip the file to the target location.
                        FileOutputStream fileOutputStream = new FileOutputStream(localPath);
                        BufferedOutputStream bufferedStream = new BufferedOutputStream(fileOutputStream);
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive.
                        byte[] buffer = new byte[1024];

                        int count;
                        try {
                            while((count = zipStream.read(buffer)) != -1) {
                                bufferedStream.write(buffer, 0, count);
                            }

                            zipStream.closeEntry();
                        } finally {
                            // Closing the buffered stream flushes its remaining bytes to the file,
                            // and closes the file on a failure too.
                            bufferedStream.close();
                        }
                        fileOutputStream.close();
                    }

                    result = true;
                    // Leaves the labelled block with result set. The finally block still closes
                    // the zip stream first.
                    break unzip;
                } catch (Throwable e) {
                    // Recorded so that a failure while closing in finally is attached to this
                    // error, which is then rethrown to the outer catch.
                    closeCause = e;
                    throw e;
                } finally {
                    // Closes the stream, attaching any close failure to the original error.
                    CloseableKt.closeFinally(zipStream, closeCause);
                }
            }

            return result;
        } catch (Exception error) {
            // Path escapes and I/O failures both end here and are reported as false.
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Unzips a ZIP file from an [InputStream] source to a given [targetLocation].
     *
     * @param context The calling context.
     * @param inputStream The [InputStream] source of the ZIP file to unzip.
     * @param targetLocation The target location for the unzipped files.
     * @return `true` if the unzip was successful, `false` otherwise.
     */
    public static final boolean unzipFromStream(Context context, InputStream inputStream, String targetLocation) {
        // Same as unzipFromUri, but directory entries are created with mkdirs instead of being
        // written as files. The given stream is closed when done.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        Intrinsics.checkNotNullParameter(targetLocation, "targetLocation");

        try {
            // Initialize a new ZIP input stream from the [InputStream] source.
            ZipInputStream zipStream;
            boolean result;
            unzip: {
                zipStream = new ZipInputStream(inputStream);
                Throwable closeCause = null;

                try {
                    ZipEntry entry;
                    while((entry = zipStream.getNextEntry()) != null) {
                        // Determine the target location for the unzipped file.
                        String localPath = resolveEntryPath(targetLocation, entry);

                        // Create the target directory if the entry is a directory.
                        if (entry.isDirectory()) {
                            (new File(localPath)).mkdirs();
                        } else {
                            // Unzip the file to the target location.
                            FileOutputStream fileOutputStream = new FileOutputStream(localPath);
                            BufferedOutputStream bufferedStream = new BufferedOutputStream(fileOutputStream);
                            byte[] buffer = new byte[1024];

                            int count;
                            try {
                                while((count = zipStream.read(buffer)) != -1) {
                                    bufferedStream.write(buffer, 0, count);
                                }

                                zipStream.closeEntry();
                            } finally {
                                bufferedStream.close();
                            }
                            fileOutputStream.close();
                        }
                    }

                    result = true;
                    break unzip;
                } catch (Throwable e) {
                    closeCause = e;
                    throw e;
                } finally {
                    // Closes the stream, attaching any close failure to the original error.
                    CloseableKt.closeFinally(zipStream, closeCause);
                }
            }

            return result;
        } catch (Exception error) {
            error.printStackTrace();
            return false;
        }
    }

    /**
     * Returns targetLocation/name, but only if the canonical form (with "..", "." and symbolic
     * links resolved) stays inside the canonical target. Example: "../x" under /data/out resolves
     * to /data/x and throws.
     */
    public static String resolveEntryPath(String targetLocation, ZipEntry entry) throws IOException {
        String localPath = targetLocation + File.separator + entry.getName();
        String basePath = new File(targetLocation + File.separator).getCanonicalPath();
        String entryPath = new File(localPath).getCanonicalPath();
        // The trailing separator stops a sibling such as /data/out2 from passing as inside
        // /data/out.
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
            throw new IOException("Entry is outside of the target directory: " + entry.getName());
        }
        return localPath;
    }
}
