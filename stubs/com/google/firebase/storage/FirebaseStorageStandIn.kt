// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), a server that cannot be
// had here. Its bucket is the app's Java resources folder, src/main/resources (the wallpapers
// "wallpaper/<name>-<id>.png" come from scripts/make_wallpaper_placeholders.py): listAll lists the
// files of a folder, and downloadUrl downloads one into the local cache and gives its file URL,
// in the shape of a Firebase download URL (".../wallpaper%2F<name>-<id>.png?alt=media").
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.Executors

class FirebaseStorage private constructor() {
    /** The root of the bucket. */
    val reference: StorageReference
        get() = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

/** A file or folder of the bucket, by its path from the root. */
class StorageReference internal constructor(val path: String) {
    val name: String
        get() = path.substringAfterLast('/')

    fun child(pathString: String): StorageReference =
        StorageReference(listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** The files directly in this folder, by name; fails if there is no such folder. */
    fun listAll(): Task<ListResult> = Tasks.call(executor) {
        val folder = javaClass.classLoader?.getResource(path) ?: throw FileNotFoundException("No folder at $path")
        val names = File(folder.toURI()).listFiles { file -> file.isFile }.orEmpty().map { it.name }.sorted()
        ListResult(names.map { child(it) })
    }

    val downloadUrl: Task<Uri>
        get() = Tasks.call(executor) {
            val input = javaClass.classLoader?.getResourceAsStream(path) ?: throw FileNotFoundException("No file at $path")
            val file = File(cacheDir, path)
            file.parentFile?.mkdirs()
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            Uri.parse("file://${cacheDir.path}/${Uri.encode(path)}?alt=media")
        }

    private companion object {
        val executor = Executors.newSingleThreadExecutor { Thread(it, "firebase-storage").apply { isDaemon = true } }
        val cacheDir = File(System.getProperty("java.io.tmpdir"), "firebase-storage")
    }
}

class ListResult internal constructor(val items: List<StorageReference>)
