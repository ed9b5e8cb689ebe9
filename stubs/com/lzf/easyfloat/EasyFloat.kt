// Stand-in for EasyFloat (com.lzf.easyfloat.EasyFloat): not the real library. One floating window
// at a time, added to the WindowManager as TYPE_APPLICATION_OVERLAY; it can be dragged, and with a
// RESULT_* side pattern it settles on that side when let go.
package com.lzf.easyfloat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.permission.PermissionUtils

class EasyFloat {

    class Callbacks {
        internal var createResult: ((Boolean, String?, View?) -> Unit)? = null
        internal var show: ((View) -> Unit)? = null
        internal var hide: ((View) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var touchEvent: ((View, MotionEvent) -> Unit)? = null
        internal var drag: ((View, MotionEvent) -> Unit)? = null
        internal var dragEnd: ((View) -> Unit)? = null

        fun createResult(action: (Boolean, String?, View?) -> Unit) { createResult = action }
        fun show(action: (View) -> Unit) { show = action }
        fun hide(action: (View) -> Unit) { hide = action }
        fun dismiss(action: () -> Unit) { dismiss = action }
        fun touchEvent(action: (View, MotionEvent) -> Unit) { touchEvent = action }
        fun drag(action: (View, MotionEvent) -> Unit) { drag = action }
        fun dragEnd(action: (View) -> Unit) { dragEnd = action }
    }

    class Builder(private val context: Context) {
        private var layoutId = 0
        private var invokeView: ((View) -> Unit)? = null
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        private var sidePattern = SidePattern.DEFAULT
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        private val callbacks = Callbacks()

        fun setLayout(layoutId: Int, invokeView: ((View) -> Unit)? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }
        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun registerCallback(builder: Callbacks.() -> Unit) = apply { callbacks.builder() }

        fun show() {
            if (layoutId == 0) {
                callbacks.createResult?.invoke(false, "No layout exception. You need to set up the layout file.", null)
                return
            }
            if (!PermissionUtils.checkPermission(context)) {
                callbacks.createResult?.invoke(false, "No permission exception. You need to turn on overlay permissions.", null)
                return
            }
            if (current != null) {
                callbacks.createResult?.invoke(false, "Tag exception. You need to set different EasyFloat tag.", null)
                return
            }
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val params = WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT
            )
            params.gravity = gravity
            params.x = offsetX
            params.y = offsetY
            val frame = DragFrame(context, windowManager, params, sidePattern, callbacks)
            val content = LayoutInflater.from(context).inflate(layoutId, frame, false)
            frame.addView(content)
            try {
                windowManager.addView(frame, params)
            } catch (e: RuntimeException) {
                callbacks.createResult?.invoke(false, e.toString(), null)
                return
            }
            current = Window(windowManager, frame, callbacks)
            invokeView?.invoke(content)
            callbacks.createResult?.invoke(true, null, frame)
            callbacks.show?.invoke(frame)
        }
    }

    @SuppressLint("ViewConstructor")
    private class DragFrame(
        context: Context,
        private val windowManager: WindowManager,
        private val params: WindowManager.LayoutParams,
        private val sidePattern: SidePattern,
        private val callbacks: Callbacks
    ) : FrameLayout(context) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        private fun fromRight(): Boolean {
            val horizontal = Gravity.getAbsoluteGravity(params.gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK
            return horizontal == Gravity.RIGHT
        }

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            callbacks.touchEvent?.invoke(this, event)
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY
                    startX = params.x; startY = params.y
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> if (!dragging && (Math.abs(event.rawX - downX) > touchSlop || Math.abs(event.rawY - downY) > touchSlop)) dragging = true
            }
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                    // gravity END counts x from the right edge, BOTTOM counts y from the bottom
                    val dx = (event.rawX - downX).toInt()
                    val dy = (event.rawY - downY).toInt()
                    params.x = startX + if (fromRight()) -dx else dx
                    params.y = startY + if (params.gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) -dy else dy
                    windowManager.updateViewLayout(this, params)
                    callbacks.drag?.invoke(this, event)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    // settles on the edge the window's gravity counts x from
                    if (sidePattern == (if (fromRight()) SidePattern.RESULT_RIGHT else SidePattern.RESULT_LEFT)) {
                        params.x = 0
                        windowManager.updateViewLayout(this, params)
                    }
                    dragging = false
                    callbacks.dragEnd?.invoke(this)
                }
            }
            return true
        }
    }

    private class Window(val windowManager: WindowManager, val view: View, val callbacks: Callbacks)

    companion object {
        private var current: Window? = null

        @JvmStatic
        fun with(context: Context): Builder = Builder(context)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            val window = current ?: return
            current = null
            window.view.post {
                try {
                    window.windowManager.removeView(window.view)
                } catch (ignored: RuntimeException) {
                }
                window.callbacks.dismiss?.invoke()
            }
        }
    }
}
