package com.global.tool.hidden.ui.media

import android.app.Application
import android.app.RecoverableSecurityException
import android.content.ContentUris
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * A picture or video of the shared storage. uri is null for a file the media store does not list.
 */
data class MediaFile(val id: Long, val uri: Uri?, val path: String, val type: String)

/**
 * Queries the media store for pictures and videos, and deletes them. A delete the system must
 * approve first is kept pending and announced through permissionNeededForDelete.
 */
class MediaViewModel(application: Application) : AndroidViewModel(application) {

    private val _images = MutableLiveData<List<MediaFile>>()
    val images: LiveData<List<MediaFile>> get() = _images

    private val _permissionNeededForDelete = MutableLiveData<IntentSender?>()
    val permissionNeededForDelete: LiveData<IntentSender?> get() = _permissionNeededForDelete

    private var pendingDeleteImage: MediaFile? = null

    private val filesUri: Uri = MediaStore.Files.getContentUri("external")

    fun loadImages() {
        viewModelScope.launch {
            _images.value = query(
                "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)",
                arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString(),
                    MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
                )
            )
        }
    }

    /**
     * The media entry of a file path; a file the media store does not list still gets an entry
     * (with no uri), so it can be deleted all the same.
     */
    suspend fun queryImage(path: String, res: (MediaFile) -> Unit) {
        val found = query("${MediaStore.MediaColumns.DATA} = ?", arrayOf(path)).firstOrNull()
        res(found ?: MediaFile(0, null, path, ""))
    }

    fun deleteImage(image: MediaFile) {
        viewModelScope.launch {
            performDeleteImage(image)
        }
    }

    fun deletePendingImage() {
        pendingDeleteImage?.let { image ->
            pendingDeleteImage = null
            deleteImage(image)
        }
    }

    private suspend fun query(selection: String, args: Array<String>): List<MediaFile> =
        withContext(Dispatchers.IO) {
            val list = ArrayList<MediaFile>()
            val projection = arrayOf(
                MediaStore.Files.FileColumns._ID,
                MediaStore.MediaColumns.DATA,
                MediaStore.Files.FileColumns.MEDIA_TYPE
            )
            getApplication<Application>().contentResolver.query(
                filesUri, projection, selection, args,
                "${MediaStore.MediaColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val type =
                        if (cursor.getInt(2) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) "2" else "1"
                    list.add(MediaFile(id, ContentUris.withAppendedId(filesUri, id), cursor.getString(1), type))
                }
            }
            list
        }

    private suspend fun performDeleteImage(image: MediaFile) {
        withContext(Dispatchers.IO) {
            try {
                if (image.uri != null) {
                    getApplication<Application>().contentResolver.delete(image.uri, null, null)
                } else {
                    File(image.path).delete()
                }
            } catch (securityException: SecurityException) {
                // Another app's media: the system asks the user, and the delete runs again once
                // approved (deletePendingImage).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val recoverableSecurityException =
                        securityException as? RecoverableSecurityException ?: throw securityException
                    pendingDeleteImage = image
                    _permissionNeededForDelete.postValue(
                        recoverableSecurityException.userAction.actionIntent.intentSender
                    )
                } else {
                    throw securityException
                }
            }
        }
    }
}
