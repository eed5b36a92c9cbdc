/*
 * Draws a checkable on/off switch as a rounded track with a white thumb and flips it on each
 * click. Every change goes through setChecked: toggle and performClick call it, and it redraws and
 * notifies the listener only when the value really changes.
 */
package io.androidm.alafasy.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * On/off switch drawn as a track and a thumb; a tap toggles it and tells the listener.
 */
class SwitchButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs), Checkable {

    interface OnCheckedChangeListener {
        fun onCheckedChanged(buttonView: SwitchButton?, isChecked: Boolean)
    }

    private var checked = false
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        // Clickable, so taps reach performClick.
        isClickable = true
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun isChecked() = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun performClick(): Boolean {
        // Toggling before super.performClick means any click listener already sees the new state.
        toggle()
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default size is 48 × 28 dp, so density 2 asks for 96 × 56 px. resolveSize keeps an
        // exact layout size and caps the default at an AT_MOST limit.
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        rect.set(0f, 0f, width.toFloat(), h)
        paint.color = if (checked) Color.parseColor("#43A047") else Color.parseColor("#BDBDBD")
        // A corner radius of half the height gives round ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint)
        paint.color = Color.WHITE
        // Thumb radius is h/2 − 3 px, at the left end when off and the right end when checked. For
        // example, width 96 and h 56 give a centre at x 68 and a radius of 25.
        canvas.drawCircle(if (checked) width - h / 2 else h / 2, h / 2, h / 2 - 3, paint)
    }
}
