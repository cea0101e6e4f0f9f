/*
 * Writes the bytes to the file, closing the stream even on failure, then returns the closed
 * stream.
 */
package app.backgroundjob.tasks

import java.io.File
import java.io.FileOutputStream

internal fun writeSmileyFile(file: File, bytes: ByteArray): FileOutputStream {
    val fos = FileOutputStream(file)
    try {
        fos.write(bytes)
        fos.flush()
    } finally {
        fos.close()
    }
    return fos
}
