/*
 * Masks the children of a FrameLayout so they fade to transparent along any chosen edges. The
 * constructor reads which edges fade and how long each fade is. dispatchDraw then builds a
 * vertical or horizontal alpha gradient for each edge, caches it in that edge's paint and rect,
 * and paints it over the children inside an offscreen layer. The pendingEdges bits link these
 * steps: the constructor, size changes and padding changes set them, and dispatchDraw rebuilds
 * only the flagged edges and clears their bits.
 */
package com.evbetro.root.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import com.evbetro.root.R

class FadingEdgeLayout
  @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet?,
  ) : FrameLayout(context, attrs) {
    // These toggles are read on every draw, but setting one does not queue its gradient; a
    // gradient is built only after its pendingEdges bit is set by the constructor, a size change
    // or a padding change.
    var fadeTop = false
    var fadeBottom = false
    var fadeLeft = false
    var fadeRight = false

    // Fade lengths are in pixels; dispatchDraw caps each at the padded content size, so a 160 px
    // length in a 100 px tall content area fades across all 100 px.
    private var topFadeLength = 0

    private var bottomFadeLength = 0

    private var leftFadeLength = 0

    private var rightFadeLength = 0

    private val topPaint: Paint
    private val bottomPaint: Paint
    private val leftPaint: Paint
    private val rightPaint: Paint

    private val topRect = Rect()
    private val bottomRect = Rect()
    private val leftRect = Rect()
    private val rightRect = Rect()

    // Bit set of edges whose gradient and rect must be rebuilt: bit 0 top, 1 bottom, 2 left, 3
    // right, matching the layout of the edge flags attribute.
    private var pendingEdges = 0

    init {
      // Converts 80 dp to whole pixels, e.g. 160 px at a density of 2, and is used for any edge
      // without its own length attribute.
      val defaultFadeLen =
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP,
          FADE_LEN_DP,
          resources.displayMetrics,
        ).toInt()
      if (attrs != null) {
        // Styleable indices: 0 edge flags, 1 bottom, 2 left, 3 right, 4 top length
        val a = context.obtainStyledAttributes(attrs, R.styleable.FadingEdgeLayout, 0, 0)
        // Each flag is one bit of the attribute's integer, so a value of 5 (bits 0 and 2) fades
        // the top and left edges only.
        val fadeEdge = a.getInt(0, 0)
        fadeTop = fadeEdge and (1 shl 0) == (1 shl 0)
        fadeBottom = fadeEdge and (1 shl 1) == (1 shl 1)
        fadeLeft = fadeEdge and (1 shl 2) == (1 shl 2)
        fadeRight = fadeEdge and (1 shl 3) == (1 shl 3)
        topFadeLength = a.getDimensionPixelSize(4, defaultFadeLen)
        bottomFadeLength = a.getDimensionPixelSize(1, defaultFadeLen)
        leftFadeLength = a.getDimensionPixelSize(2, defaultFadeLen)
        rightFadeLength = a.getDimensionPixelSize(3, defaultFadeLen)
        // Only edges that are enabled and have a positive length are queued for their first
        // gradient.
        if (fadeTop && topFadeLength > 0) pendingEdges = pendingEdges or (1 shl 0)
        if (fadeLeft && leftFadeLength > 0) pendingEdges = pendingEdges or (1 shl 2)
        if (fadeBottom && bottomFadeLength > 0) pendingEdges = pendingEdges or (1 shl 1)
        if (fadeRight && rightFadeLength > 0) pendingEdges = pendingEdges or (1 shl 3)
        a.recycle()
      } else {
        // Without attributes no edge fades and nothing is queued, but lengths still get the
        // default so edges enabled later in code have a size.
        topFadeLength = defaultFadeLen
        bottomFadeLength = defaultFadeLen
        leftFadeLength = defaultFadeLen
        rightFadeLength = defaultFadeLen
      }

      // Each paint uses Xfermode.DST_IN, so drawing its gradient shader masks the children already drawn.
      val mode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
      topPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          xfermode = mode
        }
      bottomPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          xfermode = mode
        }
      leftPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          xfermode = mode
        }
      rightPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
          xfermode = mode
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
      val width = width
      val height = height
      val doTopFading = fadeTop
      val doBottomFading = fadeBottom
      val doLeftFading = fadeLeft
      val doRightFading = fadeRight
      // Returning early skips the offscreen layer when nothing would be masked or there is no area
      // to draw into.
      val hasTooSmallSize = width == 0 || height == 0
      val isGone = visibility == View.GONE
      val hasNoEffects = !doTopFading && !doBottomFading && !doLeftFading && !doRightFading
      if (isGone || hasTooSmallSize || hasNoEffects) {
        super.dispatchDraw(canvas)
        return
      }

      // The gradient goes from transparent at the top padding line to opaque topFadeLen below it,
      // so after DST_IN the children are invisible at the edge and unchanged past the rect.
      if ((pendingEdges and (1 shl 0)) == (1 shl 0)) {
        pendingEdges = pendingEdges and (1 shl 0).inv()
        val gradientContentHeight = height - paddingTop - paddingBottom
        val topFadeLen = topFadeLength.coerceAtMost(gradientContentHeight)
        val x1 = paddingLeft
        val y1 = paddingTop
        val x2 = width - paddingRight
        val y2 = y1 + topFadeLen
        topRect.set(x1, y1, x2, y2)
        val shader =
          LinearGradient(
            x1.toFloat(),
            y1.toFloat(),
            x1.toFloat(),
            y2.toFloat(),
            FADE_IN_COLORS,
            null,
            Shader.TileMode.CLAMP,
          )
        topPaint.shader = shader
      }

      if ((pendingEdges and (1 shl 2)) == (1 shl 2)) {
        pendingEdges = pendingEdges and (1 shl 2).inv()
        val gradientContentWidth = width - paddingLeft - paddingRight
        val leftFadeLen = leftFadeLength.coerceAtMost(gradientContentWidth)
        val x1 = paddingLeft
        val y1 = paddingTop
        val x2 = x1 + leftFadeLen
        val y2 = height - paddingBottom
        leftRect.set(x1, y1, x2, y2)
        val shader =
          LinearGradient(
            x1.toFloat(),
            y1.toFloat(),
            x2.toFloat(),
            y1.toFloat(),
            FADE_IN_COLORS,
            null,
            Shader.TileMode.CLAMP,
          )
        leftPaint.shader = shader
      }

      if ((pendingEdges and (1 shl 1)) == (1 shl 1)) {
        pendingEdges = pendingEdges and (1 shl 1).inv()
        val gradientContentHeight = height - paddingTop - paddingBottom
        val bottomFadeLen = bottomFadeLength.coerceAtMost(gradientContentHeight)
        val x1 = paddingLeft
        // The band ends at the bottom padding line: height 500, padding 0 and length 160 give y1 =
        // 340 and y2 = 500, and the fade-out colors make the children vanish at y2.
        val y1 = paddingTop + gradientContentHeight - bottomFadeLen
        val x2 = width - paddingRight
        val y2 = y1 + bottomFadeLen
        bottomRect.set(x1, y1, x2, y2)
        val shader =
          LinearGradient(
            x1.toFloat(),
            y1.toFloat(),
            x1.toFloat(),
            y2.toFloat(),
            FADE_OUT_COLORS,
            null,
            Shader.TileMode.CLAMP,
          )
        bottomPaint.shader = shader
      }

      if ((pendingEdges and (1 shl 3)) == (1 shl 3)) {
        pendingEdges = pendingEdges and (1 shl 3).inv()
        val gradientContentWidth = width - paddingLeft - paddingRight
        val rightFadeLen = rightFadeLength.coerceAtMost(gradientContentWidth)
        // Mirrors the bottom case horizontally, with the band anchored to the right padding line.
        val x1 = paddingLeft + gradientContentWidth - rightFadeLen
        val y1 = paddingTop
        val x2 = x1 + rightFadeLen
        val y2 = height - paddingBottom
        rightRect.set(x1, y1, x2, y2)
        val shader =
          LinearGradient(
            x1.toFloat(),
            y1.toFloat(),
            x2.toFloat(),
            y1.toFloat(),
            FADE_OUT_COLORS,
            null,
            Shader.TileMode.CLAMP,
          )
        rightPaint.shader = shader
      }

      // Draw the children into an offscreen layer so the masks below only affect them
      val rc = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
      super.dispatchDraw(canvas)

      // These rects and shaders come from the last rebuild; each DST_IN rect scales the children's
      // alpha by the gradient and leaves pixels outside it unchanged.
      if (fadeTop && topFadeLength > 0) {
        canvas.drawRect(topRect, topPaint)
      }
      if (fadeBottom && bottomFadeLength > 0) {
        canvas.drawRect(bottomRect, bottomPaint)
      }
      if (fadeLeft && leftFadeLength > 0) {
        canvas.drawRect(leftRect, leftPaint)
      }
      if (fadeRight && rightFadeLength > 0) {
        canvas.drawRect(rightRect, rightPaint)
      }

      // Restoring composites the masked layer onto the parent canvas, so it must come after every
      // mask rect.
      canvas.restoreToCount(rc)
    }

    override fun onSizeChanged(
      w: Int,
      h: Int,
      oldw: Int,
      oldh: Int,
    ) {
      super.onSizeChanged(w, h, oldw, oldh)
      // A width change requeues the left and right gradients, and a height change requeues the top
      // and bottom ones.
      if (w != oldw) pendingEdges = pendingEdges or (1 shl 3) or (1 shl 2)
      if (h != oldh) pendingEdges = pendingEdges or (1 shl 0) or (1 shl 1)
    }

    override fun setPadding(
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
    ) {
      // The comparison is made before calling super, because afterwards the padding getters return
      // the new values and no edge would be queued.
      if (paddingLeft != left) pendingEdges = pendingEdges or (1 shl 2)
      if (paddingTop != top) pendingEdges = pendingEdges or (1 shl 0)
      if (paddingRight != right) pendingEdges = pendingEdges or (1 shl 3)
      if (paddingBottom != bottom) pendingEdges = pendingEdges or (1 shl 1)
      super.setPadding(left, top, right, bottom)
    }

    companion object {
      private const val FADE_LEN_DP = 80f

      /**
       * Under DST_IN only alpha matters: fade-in goes from zero to full alpha along the gradient,
       * and fade-out goes the other way.
       */
      @JvmField
      val FADE_IN_COLORS = intArrayOf(Color.TRANSPARENT, Color.parseColor("#0B0B0B"))

      @JvmField
      val FADE_OUT_COLORS = intArrayOf(Color.parseColor("#0B0B0B"), Color.TRANSPARENT)
    }
  }
