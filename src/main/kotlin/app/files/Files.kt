package app.files

import java.io.File

/** The folder [name] inside this folder, or null when there is no such folder. */
fun File.directory(name: String): File? = File(this, name).takeIf { it.isDirectory }

/** The file [name] inside this folder, or null when there is no such file. */
fun File.file(name: String): File? = File(this, name).takeIf { it.isFile }
