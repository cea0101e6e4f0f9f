/*
 * Decodes an image from a file descriptor and shrinks it when width times height exceeds 7,000,000
 * pixels. It writes the result to the resizer's output directory under fileName, as PNG or
 * quality-80 JPEG. The source's EXIF orientation is copied onto the new file, and failures there
 * are only logged. The File is returned even when decoding yields no bitmap and nothing is
 * written.
 */
package app.state

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import app.logging.LogCategory
import app.threaddetail2.Logger
import androidx.exifinterface.media.ExifInterface
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream

class BitmapResizeJob(
    private val dir: ImageResizer,
    private val fileName: String,
    private val fileDescriptor: FileDescriptor
) {

    fun resize(): File {
        val outputFile = File(dir.outputDir, fileName)

        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFileDescriptor(fileDescriptor, Rect(), opts)
        val currentUncompressedSize = opts.outWidth * opts.outHeight

        val bmp: Bitmap?
        if (currentUncompressedSize > 7000000) {
            // Example: 4000x3000 gives 12,000,000, which is above the limit at factor 1; at factor
            // 2 it is 3,000,000, so the target is 2000x1500.
            var siTmp = 1 //sample Factor (1,2,3,4..)
            while ((1 / Math.pow(siTmp.toDouble(), 2.0)) * currentUncompressedSize > 7000000) siTmp += 1
            if (siTmp > 1) {
                val targetWidth = opts.outWidth / siTmp
                val targetHeight = opts.outHeight / siTmp
                // A fresh Options is needed because the first one only decodes bounds and would
                // yield no bitmap.
                val opts = BitmapFactory.Options()
                opts.inSampleSize = siTmp
                var tempbmp: Bitmap? =
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, Rect(), opts)

                if (tempbmp != null) {
                    // The decoder may round inSampleSize down to a power of two, so this step
                    // scales to the exact target; factor 3 decodes at half size, then scales to a
                    // third.
                    val bmpResult = Bitmap.createScaledBitmap(
                        tempbmp,
                        targetWidth,
                        targetHeight,
                        true
                    )
                    // createScaledBitmap can return the same instance when no scaling is needed,
                    // and recycling it then would destroy the result.
                    if (tempbmp != bmpResult) tempbmp.recycle()
                    tempbmp = bmpResult
                }

                bmp = tempbmp
            } else bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        } else bmp = BitmapFactory.decodeFileDescriptor(fileDescriptor)

        if (bmp != null) {
            val format = if (outputFile.extension.equals("png", ignoreCase = true)) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }

            val exif: Int = try {
                val exif = ExifInterface(fileDescriptor)
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            } catch (ex: Exception) {
                Logger.warn(LogCategory.BITMAP_MANIPULATION, "ImageResizer", null, ex)
                0
            }

            FileOutputStream(outputFile).buffered().use {
                bmp.compress(format, 80, it)
                bmp.recycle()
            }

            // The encoder writes only pixel data, so the orientation read earlier is set on the
            // output; if it could not be read, 0 is written.
            try {
                val rotate = ExifInterface(outputFile.absolutePath)
                rotate.setAttribute(ExifInterface.TAG_ORIENTATION, exif.toString())
                rotate.saveAttributes()
            } catch (ex: Exception) {
                Logger.warn(LogCategory.BITMAP_MANIPULATION, "ImageResizer", null, ex)
            }

            Logger.debug(
                LogCategory.BITMAP_MANIPULATION,
                "ImageResizer",
                "createBitmap(): outputFile.getAbsolutePath() = " + outputFile.absolutePath,
                null
            )
        }

        return outputFile
    }

}
