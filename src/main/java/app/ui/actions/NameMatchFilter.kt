package app.ui.actions

import java.io.File
import java.io.FileFilter

/**
 * Accepts a file (mode 0) or a directory (any other mode) whose name equals [name].
 */
class NameMatchFilter(private val name: String, private val mode: Int) : FileFilter {
    /**
     * Names are compared exactly and case-sensitively; the type check also rejects paths that do
     * not exist.
     */
    override fun accept(file: File): Boolean {
        when (mode) {
            0 -> return file.isFile && file.name == name
            else -> return file.isDirectory && file.name == name
        }
    }
}
