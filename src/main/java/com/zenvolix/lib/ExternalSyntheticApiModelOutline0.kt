/*
 * Thin static wrappers, each forwarding to exactly one platform or ViewPager2 constructor or
 * setter, apart from m_3, which has an empty body. Callers reach BitmapFactory.Options color
 * fields, AudioFocusRequest and NetworkEvent builders, MediaSessionManager.RemoteUserInfo and
 * ViewPager2 attribute saving through these entry points.
 */
package com.zenvolix.lib

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.media.AudioFocusRequest
import android.media.metrics.NetworkEvent
import android.media.session.MediaSessionManager
import android.util.AttributeSet

import androidx.viewpager2.widget.ViewPager2

object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun m(options: BitmapFactory.Options, outConfig: Bitmap.Config?) {
        options.outConfig = outConfig
    }

    /**
     * This one needs a distinct name because its parameter types are the same as the
     * inPreferredColorSpace setter below, so an overload named m would clash.
     */
    @JvmStatic
    fun `m$1`(options: BitmapFactory.Options, outColorSpace: ColorSpace?) {
        options.outColorSpace = outColorSpace
    }

    @JvmStatic
    fun m(options: BitmapFactory.Options, inPreferredColorSpace: ColorSpace?) {
        options.inPreferredColorSpace = inPreferredColorSpace
    }

    @JvmStatic
    fun m(audioFocusRequest: AudioFocusRequest): AudioFocusRequest.Builder {
        return AudioFocusRequest.Builder(audioFocusRequest)
    }

    @JvmStatic
    fun m_3() {
    }

    @JvmStatic
    fun m(): NetworkEvent.Builder {
        return NetworkEvent.Builder()
    }

    @JvmStatic
    fun m(n: Int): AudioFocusRequest.Builder {
        return AudioFocusRequest.Builder(n)
    }

    @JvmStatic
    fun m(s: String, n: Int, n2: Int): MediaSessionManager.RemoteUserInfo {
        return MediaSessionManager.RemoteUserInfo(s, n, n2)
    }

    @JvmStatic
    fun m(
        viewPager2: ViewPager2,
        context: Context,
        array: IntArray,
        set: AttributeSet?,
        typedArray: TypedArray,
        n: Int,
        n2: Int
    ) {
        viewPager2.saveAttributeDataForStyleable(context, array, set, typedArray, n, n2)
    }
}
