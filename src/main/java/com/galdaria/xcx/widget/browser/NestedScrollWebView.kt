/*
 * Wraps each vertical move in the nested-scroll sequence. The parent pre-scrolls first, then the
 * page scrolls, then the rest goes back to the parent.
 */
package com.galdaria.xcx.widget.browser

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * Browser that shares vertical drags with a nested-scrolling parent: the parent scrolls first, and
 * gets what the page itself cannot scroll.
 */
class NestedScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Browser(context, attrs) {
    private val consumed = IntArray(2)
    private val offset = IntArray(2)
    private var lastY = 0

    init {
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw screen Y keeps the delta steady when the parent moves this view.
        val y = event.rawY.toInt()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> startNestedScroll(SCROLL_AXIS_VERTICAL)
            MotionEvent.ACTION_MOVE -> {
                // A finger moving up 30 px gives dy 30. If the parent takes 10, the event is
                // shifted so the page sees only 20.
                var dy = lastY - y
                if (dispatchNestedPreScroll(0, dy, consumed, offset)) {
                    dy -= consumed[1]
                    event.offsetLocation(0f, consumed[1].toFloat())
                }
                val oldScrollY = scrollY
                val handled = super.onTouchEvent(event)
                // If the page then scrolls 15, it reports 15 consumed and 5 unconsumed.
                dispatchNestedScroll(0, scrollY - oldScrollY, 0, dy - (scrollY - oldScrollY), offset)
                lastY = y
                return handled
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopNestedScroll()
        }
        lastY = y
        return super.onTouchEvent(event)
    }
}
