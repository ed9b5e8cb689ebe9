package com.zenvolix.lib.system.proxy.provider

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The host's file provider for boxed apps' files handed to the system (camera output, APKs,
 * content data): a(context, authority).a(file) gives the content Uri of a real file.
 */
class FileProvider : androidx.core.content.FileProvider() {

    class PathStrategy(private val context: Context, private val authority: String) {
        fun a(file: File): Uri = androidx.core.content.FileProvider.getUriForFile(context, authority, file)
    }

    companion object {
        @JvmStatic
        fun a(context: Context, authority: String): PathStrategy = PathStrategy(context, authority)
    }
}
