package com.ql.recovery.manager

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.ql.recovery.bean.OssParam
import com.ql.recovery.callback.UploadListCallback
import com.ql.recovery.callback.UploadCallback
import java.io.File
import java.util.UUID

/**
 * Uploads local files to OSS with the temporary credentials of an OssParam; the callbacks get the
 * files' public addresses.
 */
class OSSManager private constructor() {

    fun uploadFileToFix(context: Context, param: OssParam, filePath: String, callback: UploadCallback) {
        val oss = OSSClient(context.applicationContext, param.endpoint,
            OSSStsTokenCredentialProvider(param.access_key_id, param.access_key_secret, param.security_token))
        val key = param.dir.trimEnd('/') + "/" + UUID.randomUUID() + "." + File(filePath).extension
        oss.asyncPutObject(PutObjectRequest(param.bucket, key, filePath),
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                    callback.onSuccess(oss.presignPublicObjectURL(param.bucket, key))
                }

                override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                    callback.onFailed((clientException ?: serviceException)?.message ?: "upload failed")
                }
            })
    }

    /**
     * Uploads the files one after the other; the first failure ends the upload.
     */
    fun uploadFileToFix(context: Context, param: OssParam, fileList: List<String>, callback: UploadListCallback) {
        val pathList = ArrayList<String>()
        fun next() {
            if (pathList.size == fileList.size) {
                callback.onSuccess(pathList)
                return
            }
            uploadFileToFix(context, param, fileList[pathList.size], object : UploadCallback {
                override fun onSuccess(path: String) {
                    pathList.add(path)
                    next()
                }

                override fun onFailed(msg: String) = callback.onFailed(msg)
            })
        }
        next()
    }

    companion object {
        private val instance by lazy { OSSManager() }

        fun get(): OSSManager = instance
    }
}
