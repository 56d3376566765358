/*
 * Draws one character centred in a filled circle, white on the red colour resource. draw reads the
 * current bounds on every call, so the circle and the text scale with whatever size the host
 * gives. setAlpha and setColorFilter act on the single Paint that both shapes use.
 */
package com.britero.protectiondirecte.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.britero.protectiondirecte.R

class CircleLetterDrawable(
    val context: Context,
    private val letter: Char
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val bounds = bounds

        val radius = bounds.width() / 2f

        // Assigning color also overwrites the alpha, so the alpha from setAlpha is saved here and
        // restored after each colour change.
        val alpha = paint.alpha
        paint.color = context.getColor(R.color.britero_red)
        paint.alpha = alpha
        canvas.drawCircle(
            bounds.centerX().toFloat(),
            bounds.centerY().toFloat(),
            radius,
            paint
        )

        paint.color = context.getColor(R.color.white)
        paint.alpha = alpha
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = radius
        val xPos = bounds.exactCenterX()
        val yPos = (bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2).toFloat()
        canvas.drawText(letter.toString(), 0, 1, xPos, yPos, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
