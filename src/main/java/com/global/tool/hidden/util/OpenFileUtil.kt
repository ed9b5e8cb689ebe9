package com.global.tool.hidden.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.net.URLConnection

object OpenFileUtil {

    /**
     * Opens the file in an app that views its type, shared through the app's FileProvider
     * (authority "<package>.fileprovider"). The type comes from the extension; an unknown one
     * offers every app (any type). Nothing happens when no app can open it.
     */
    fun openFileByPath(context: Context, path: String) {
        val file = File(path)
        val extension = file.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            ?: URLConnection.guessContentTypeFromName(file.name) ?: "*/*"
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.i("OpenFileUtil", "Activity was not found for intent, $intent")
        }
    }
}
