/*
 * An image view that blurs only a strip of height blurHeight at the bottom of its image on API
 * level S and later. Each draw records the normal image drawing into one RenderNode and draws it.
 * It then redraws the bottom strip of that recording through a second node that carries a blur
 * RenderEffect. Below S the image is drawn unblurred. The blur radii and the starting strip height
 * come from XML attributes.
 */
package com.pelnono.presentation.listbanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.tippingcanoe.hukd.R

class PartBlurImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs) {

    /**
     * These are created in init only on S and later; on older versions they stay uninitialised,
     * and onDraw reads them only behind the same version check.
     */
    private lateinit var effect: RenderEffect
    private lateinit var contentNode: RenderNode
    private lateinit var blurNode: RenderNode

    /**
     * Strip height in pixels, read by onDraw on every draw; the setter calls invalidate so the
     * view redraws with the new height.
     */
    var blurHeight = 0f
        set(value) {
            field = value
            invalidate()
        }

    init {
        var blurRadiusX = 0
        var blurRadiusY = 0
        // Attributes are read by index: 0 is the strip height and 1 and 2 are the horizontal and
        // vertical blur radii, each defaulting to 0. The typed array is recycled even if a read
        // throws.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PartBlurImageView,
            0,
            0
        ).apply {
            try {
                blurRadiusX = getInt(1, 0)
                blurRadiusY = getInt(2, 0)
                blurHeight = getFloat(0, 0f)
            } finally {
                recycle()
            }
        }

        // The blur effect is built once from the radii because RenderEffect needs S.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            effect = RenderEffect.createBlurEffect(
                blurRadiusX.toFloat(),
                blurRadiusY.toFloat(),
                Shader.TileMode.MIRROR
            )
            contentNode = RenderNode("contentNode")
            blurNode = RenderNode("blurNode")
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The image is recorded once into a node covering the whole view, so the same
            // recording can be drawn directly and again inside the blurred strip.
            contentNode.apply {
                setPosition(0, 0, this@PartBlurImageView.width, this@PartBlurImageView.height)
                val recordingCanvas = beginRecording()
                super.onDraw(recordingCanvas)
                endRecording()
            }
            canvas.drawRenderNode(contentNode)

            // Draw a blurred copy of the bottom blurHeight pixels over the content
            blurNode.apply {
                setRenderEffect(effect)
                // The node covers only the bottom strip. For a 400px-tall view with blurHeight
                // 100, the node is 100px tall and sits at y = 300. The recording is shifted up by
                // 300, so the content's bottom 100px falls inside the node, and the node's blur
                // affects only that slice.
                setPosition(0, 0, this@PartBlurImageView.width, blurHeight.toInt())
                translationY = this@PartBlurImageView.height - blurHeight
                val recordingCanvas = beginRecording()
                recordingCanvas.translate(0f, -(this@PartBlurImageView.height - blurHeight))
                recordingCanvas.drawRenderNode(contentNode)
                endRecording()
            }
            canvas.drawRenderNode(blurNode)
        } else {
            super.onDraw(canvas)
        }
    }
}
