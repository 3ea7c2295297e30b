/*
 * Packs a sticker pack for sharing and posts a content URI for the result to shareUri. It writes
 * the pack and its stickers as JSON to contents.js in the stickers folder. It then zips that file,
 * each sticker image and the tray image, if that exists, into the cache directory, and posts a
 * FileProvider URI for the zip. Any caught failure posts null instead. The file I/O runs blocking
 * on the calling thread, and postValue delivers the result from any thread.
 */
package app.repo

import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData

import app.settings.AppUtils

import com.minovan.sticky.room.model.Sticker
import com.minovan.sticky.room.model.StickerPack
import com.minovan.sticky.staticdata.SharePackHolder

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class ShareUrlCoroutine(
    private val repo: ShareAndImportRepo, private val stickerPack: StickerPack
    , private val shareUri: MutableLiveData<Uri>
) {
    fun invokeSuspend() {

        val context = repo.context
        // The zip is named after the pack, e.g. a pack named Cats gives <cacheDir>/Cats.zip. An
        // existing file at that path is overwritten.
        val outputPathTarget =
            context.cacheDir.path + File.separator + stickerPack.name + ".zip"
        val jsonFile = AppUtils.getStickersFolder(repo.context) + File.separator + "contents.js"

        val stickerList: List<Sticker> = repo.stickerStore.findStickers(stickerPack.identifier)
        val holder = SharePackHolder(stickerPack, stickerList)


        val json = holder.toGson()
        try {
            val fileOutputStream = FileOutputStream(jsonFile)
            fileOutputStream.use { it.write(json.toByteArray()) }
            // contents.js goes in first, so it becomes the first archive entry, followed by the
            // sticker images in the order findStickers returns them.
            val allFiles: MutableList<String?> = ArrayList()
            allFiles.add(jsonFile)
            for (sticker in stickerList) {
                val imageFullPath = AppUtils.getStickerFilePath(
                    repo.context,
                    stickerPack.identifier, sticker.imageFileName
                )
                allFiles.add(imageFullPath)
            }
            val trayFile = AppUtils.getStickerFilePath(
                repo.context,
                stickerPack.identifier,
                stickerPack.trayImageFile
            )
            // Only the tray image is checked for existence. A missing sticker image makes
            // FileInputStream throw FileNotFoundException, which the inner catch handles.
            if (AppUtils.isFileExists(trayFile)) allFiles.add(
                trayFile
            )
            try {
                val buffer = ByteArray(55545)
                var count: Int
                val dest = FileOutputStream(outputPathTarget)
                ZipOutputStream(BufferedOutputStream(dest)).use { out ->
                    allFiles.forEach {
                        Log.v("Compress", "Adding: $it")
                        val fileInput = FileInputStream(
                            it
                        )
                        BufferedInputStream(fileInput, 55545).use { origin ->
                            val entry = it!!.substring(it.indexOf("/")+1)
                            out.putNextEntry(ZipEntry(entry))
                            // An error while zipping is caught below and printed, and shareUri
                            // receives null instead of a URI for a broken zip.
                            while (origin.read(buffer, 0, 55545).also { count = it } != -1) {
                                out.write(buffer, 0, count)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                shareUri.postValue(null)
                return
            }
            val zip: File =
                File(outputPathTarget)
            // The authority must match the FileProvider declared for the app, and the cache
            // directory must be among its shared paths, for a URI to be produced.
            val uri=FileProvider.getUriForFile(
                context,
                "com.minovan.sticky.provider",
                zip
            )
            shareUri.postValue(uri)

        } catch (e: IOException) {
            e.printStackTrace()
            shareUri.postValue(null)

        }
    }
}
