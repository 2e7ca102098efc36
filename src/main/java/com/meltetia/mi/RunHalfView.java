/*
 * Renders a multicolour sweep gradient that turns once every five seconds, clipped to a rounded
 * rectangle. An endless linear ValueAnimator started in init moves startAngle from 0 to 360 and
 * invalidates the view on each frame. onDraw builds the clip path, the shader and the rotation
 * centre once, then rotates the canvas by startAngle minus 90 and fills a large circle. onLayout
 * records the size onDraw relies on, so the cached path and shader keep the size of the first
 * draw. Attaching restarts the animator if it is not running, and detaching cancels it.
 */
package com.meltetia.mi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Draws a sweep-gradient circle that rotates continuously, clipped to a rounded rectangle whose
 * corners are cornerSize pixels.
 */
public class RunHalfView extends View {

    private int maxHeight = 0;
    private int maxWidth = 0;
    private int animatedValue;
    private int aimHeight = 0;

    private Paint paint;

    private SweepGradient backGradient;

    /**
     * Corner size in pixels; the clip path is built only when width is at least this and height is
     * greater than it.
     */
    private int cornerSize = 20;


    private Path path;
    private ValueAnimator mSweepAnim;
    private int startAngle = 0;
    private int endAngle = 0;


    float width;
    float height;

    public void setHeight(int height) {
        this.aimHeight = height;
    }

    public RunHalfView(Context context) {
        super(context);
        init();
    }

    /**
     * Zero means not yet computed; the first onDraw sets the centre of the padded area, e.g. width
     * 300 with 10 px padding each side gives 10 + 280 / 2 = 150.
     */
    int cx = 0;
    int cy = 0;


    public RunHalfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RunHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        maxWidth = getWidth();
        width = getWidth();
        maxHeight = getHeight();
        height = getHeight();
    }

    /**
     * With null positions the eight colours are spread evenly around the sweep; the first and last
     * are the same half-transparent red, so the seam at 0/360 degrees blends in.
     */
    private int[] colors = new int[]{Color.argb(0xA0, 0xff, 0, 0),
            Color.RED, Color.YELLOW, Color.GREEN, Color.RED, Color.YELLOW, Color.GREEN,
            Color.argb(0xA0, 0xff, 0, 0)
    };

    private void init() {
        // 无限循环的旋转动画，驱动 startAngle 变化
        mSweepAnim = ValueAnimator.ofInt(0, 360);
        // One full turn takes 5000 ms; RESTART jumps from 360 back to 0, which looks the same
        // because the rotation is periodic.
        mSweepAnim.setDuration(5000);
        mSweepAnim.setRepeatMode(ValueAnimator.RESTART);
        mSweepAnim.setRepeatCount(ValueAnimator.INFINITE);
        mSweepAnim.setInterpolator(new LinearInterpolator());
        mSweepAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                animatedValue = (int) animation.getAnimatedValue();

                startAngle = animatedValue;

                endAngle = animatedValue + 20;

                RunHalfView.this.invalidate();
            }
        });
        // Started here in the constructor; onAttachedToWindow starts it again only if it is not
        // started, which covers a cancel on an earlier detach.
        mSweepAnim.start();

        paint = new Paint();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // 裁剪路径不是矩形的画布

        if (path == null) {
            // Built only once: if the size check fails the path stays empty for the view's
            // lifetime and clipping is skipped for good.
            path = new Path();
            // Each corner is a quadratic curve with the corner point as control point, not a true
            // circular arc.
            if (width >= cornerSize && height > cornerSize) {
                //        1.path移动到圆角开始的位置
                path.moveTo(cornerSize, 0);
                //        2.最上面一条线
                path.lineTo(width - cornerSize, 0);
                //        3.右上角的弧线
                path.quadTo(width, 0, width, cornerSize);
                //        4.最右侧竖线
                path.lineTo(width, height - cornerSize);
                //        5.右下角的弧线
                path.quadTo(width, height, width - cornerSize, height);
                //        6.底部横线
                path.lineTo(cornerSize, height);
                //        7.左下角弧线
                path.quadTo(0, height, 0, height - cornerSize);
                //        8.最左侧竖线
                path.lineTo(0, cornerSize);
                //        9.左上角弧线
                path.quadTo(0, 0, cornerSize, 0);
            }
        }
        // An empty path means no clip, so the circle fills the whole view.
        if (!path.isEmpty()) {
            //        10.裁剪
            canvas.clipPath(path);
            //        11.setDrawFilter
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }
        if (backGradient == null) {
            // Centred on the layout size with integer division and created once, so a later resize
            // keeps the old centre.
            backGradient = new SweepGradient(maxWidth / 2, maxHeight / 2, colors, null);
            paint.setShader(backGradient);
        }
        if (cx == 0) {
            cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
        }
        if (cy == 0) {
            cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        }
        // The gradient starts at 3 o'clock; subtracting 90 turns it to 12 o'clock, e.g. startAngle
        // 90 gives a rotation of 0.
        canvas.rotate(startAngle - 90, cx, cy);
        // A radius equal to the width covers the view at any rotation while the half-diagonal
        // sqrt(w² + h²) / 2 is no more than w, that is while height is at most about 1.73 times
        // the width.
        canvas.drawCircle(cx, cy, maxWidth, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mSweepAnim.isStarted()) {
            mSweepAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update listener, so invalidate is no longer called while detached.
        mSweepAnim.cancel();
    }
}
