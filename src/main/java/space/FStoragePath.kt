package space

import java.io.File

/** The package store's name for the storage layout: [StoragePaths]. */
typealias FStoragePath = StoragePaths

/** The engine's root directory, as the install steps read it bare. */
val fvRoot: File get() = StoragePaths.fvRoot

/** The APK directory of this package name (fv/data/app/<name>). */
fun String.appDataDir(): File = StoragePaths.appDataDir(this)
