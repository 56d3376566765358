/*
 * Copies a video, from a network response or a bundled asset, into the shared Movies collection in
 * a folder named after the app. It returns the new MediaStore URI or a failure. Both public entry
 * points open a stream, close it with use, and pass it to saveVideoStream. On Android 10 and later
 * the entry is inserted with a relative path and stays pending until the bytes are written. On
 * older versions the absolute file path is set, and any existing row for that path is deleted
 * first. If the copy fails, the new entry is removed.
 */
package com.britero.protectiondirecte.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap

import com.britero.protectiondirecte.R

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.ResponseBody

object FileHelper {

    private val TAG: String = FileHelper::class.java.simpleName

    /**
     * A null body fails at once, before anything is written to MediaStore.
     */
    fun saveStreamToMovieFolder(context: Context, filename: String, responseBody: ResponseBody?): Result<Uri> {
        return if (responseBody == null) {
            Result.failure(NullPointerException())
        } else {
            // The extension comes from the response's content type, so "video/mp4" gives a file
            // ending in ".mp4".
            val fileExtension =
                MimeTypeMap.getSingleton().getExtensionFromMimeType("${responseBody.contentType()?.type}/${responseBody.contentType()?.subtype}")
            // Mapping the extension back to a MIME type stores the canonical type for that
            // extension.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
            val videoFileName = "$filename.$fileExtension"

            responseBody.byteStream().use { saveVideoStream(context, it, videoFileName, mimeType, context.getString(R.string.app_name)) }
        }
    }

    /**
     * Asset videos are always named and typed as mp4, whatever their content. A missing asset path
     * makes assets.open throw; it is not turned into a Result.
     */
    fun saveAssetToMovieFolder(context: Context, filename: String, assetFile: Constants.Demo.DemoRecordingType): Result<Uri> {
        val videoFileName = "$filename.mp4"
        val inputStream = context.assets.open(assetFile.videoFilePath)
        return inputStream.use { saveVideoStream(context, it, videoFileName, "video/mp4", context.getString(R.string.app_name)) }
    }

    private fun saveVideoStream(context: Context, input: InputStream, videoFileName: String, mimeType: String?, destinationFolder: String): Result<Uri> {
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, videoFileName)
            put(MediaStore.Video.Media.DISPLAY_NAME, videoFileName)
            put(MediaStore.Video.Media.MIME_TYPE, mimeType)
            // DATE_ADDED is in seconds, hence the division. DATE_TAKEN below is in milliseconds.
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        }

        var uriSavedVideo: Uri? = null

        // Pour Android 10 (API 29) ou ultérieur
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.apply {
                put(MediaStore.Video.Media.RELATIVE_PATH, "Movies/${destinationFolder}")
                put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())
                // The pending flag keeps other apps from seeing a half-written file. It is cleared
                // only after a successful copy.
                put(MediaStore.Video.Media.IS_PENDING, 1)
            }

            val collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            uriSavedVideo = context.contentResolver.insert(collection, values)

            // Pour Android 9 (API 28) ou inférieur
        } else {
            // Builds a path such as <external storage>/Movies/<app name>.
            val targetLocation = Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_MOVIES + "/" + destinationFolder
            createMovieFolder(targetLocation)
            val file = File(targetLocation, videoFileName)

            values.apply {
                put(MediaStore.Video.Media.DATA, file.absolutePath)
            }

            // Any existing row with the same file path is removed first, so the insert below does
            // not leave two entries for one file.
            context.contentResolver.delete(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?",
                arrayOf(file.absolutePath)
            )

            uriSavedVideo = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
        }

        // À cette étape, l'entrée est créée, les données restent à copier
        return if (uriSavedVideo != null) {
            try {
                val pfd = context.contentResolver.openFileDescriptor(uriSavedVideo, "w")
                // A null descriptor throws here. The catch below then deletes the new entry and
                // returns the exception as a failure.
                pfd!!.use { parcelFileDescriptor ->
                    FileOutputStream(parcelFileDescriptor.fileDescriptor).use { out ->
                        val buf = ByteArray(8192)
                        var len: Int
                        // read returns -1 at end of stream, which ends the loop. Each pass writes
                        // only the len bytes actually read.
                        while (input.read(buf).also { len = it } > 0) {
                            out.write(buf, 0, len)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "saveStreamToMovieFolder: $e")
                // The entry created above is removed, so a failed copy leaves no partial video in
                // the collection.
                context.contentResolver.delete(uriSavedVideo, null, null)
                return Result.failure(e)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The values are cleared so that the update changes only the pending flag.
                values.clear()
                values.put(MediaStore.Video.Media.IS_PENDING, 0)
                context.contentResolver.update(uriSavedVideo, values, null, null)
            }

            Result.success(uriSavedVideo)
        } else {
            Result.failure(NullPointerException("uriSavedVideo is null"))
        }
    }

    /**
     * mkdir creates only the last directory level. Its result is not checked.
     */
    private fun createMovieFolder(directory: String) {
        val movieFolder = File(directory)
        if (!movieFolder.exists()) {
            movieFolder.mkdir()
        }
    }

}
