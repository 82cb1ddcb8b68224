package mx.telsalix.terminal1.util

import android.content.ContentResolver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * If available, creates a part from the Uri with the given [name] for a Multipart request.
 */
@Throws(FileNotFoundException::class)
fun Uri.asJpegPart(name: String, resolver: ContentResolver, quality: Int = 60): MultipartBody.Part? {
    // Re-encodes any readable image as JPEG at the given quality (0–100). Returns null if the
    // resolver opens no stream. Bytes BitmapFactory cannot decode give a null bitmap, and compress
    // on it throws.
    return resolver.openInputStream(this)?.use { it.readBytes() }?.let { bytes: ByteArray ->
        ByteArrayOutputStream().apply {
            BitmapFactory
                .decodeByteArray(bytes, 0, bytes.size).compress(Bitmap.CompressFormat.JPEG, quality, this)
        }.let { baos: ByteArrayOutputStream ->
            MultipartBody.Part.createFormData(
                name,
                resolver.getFilename(this) ?: lastPathSegment ?: "picture.jpeg",
                baos.toByteArray().toRequestBody("image/jpeg".toMediaType())
            )
        }
    }
}

/**
 * If available, creates a part from the Uri with the given [name] for a Multipart request.
 */
@Throws(FileNotFoundException::class)
fun Uri.asPdfPart(name: String, resolver: ContentResolver): MultipartBody.Part? {
    // Sends the bytes unchanged. The content is not checked to be a PDF.
    return resolver.openInputStream(this)?.use { it.readBytes() }?.let { bytes: ByteArray ->
        MultipartBody.Part.createFormData(
            name,
            resolver.getFilename(this) ?: lastPathSegment ?: "document.pdf",
            bytes.toRequestBody("application/pdf".toMediaType())
        )
    }
}

/**
 * Returns null when the query yields no cursor, no row or no DISPLAY_NAME column. Otherwise it returns the DISPLAY_NAME value of the
 * first row.
 */
fun ContentResolver.getFilename(uri: Uri): String? = query(uri, null, null, null, null)?.use { cursor: Cursor ->
    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
    return@use if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
}
