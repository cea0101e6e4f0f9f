package app.backgroundjob.tasks

import java.io.File
import java.io.FileOutputStream

internal fun writeSmileyFile(file: File, bytes: ByteArray): FileOutputStream {
    val fos = FileOutputStream(file)
    fos.write(bytes)
    fos.flush()
    fos.close()
    // The returned stream is already closed, so further writes to it throw.
    return fos
}
