/*
 * Draws a spinner of twelve spokes around the view's centre, each more opaque than the last, and
 * turns it 30° per animation frame. A ValueAnimator steps a frame index from 0 to 11 every 600 ms
 * and invalidates the view. onDraw rotates the spokes by 30 times that index. The animator starts
 * when the view is attached or becomes visible. It is discarded when the view is detached or
 * hidden, so each restart builds a new one. Size and colour come from styled attributes or from
 * the size-and-colour constructor.
 */
package gusi.loadingdialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.zaldevex.agricultural.mobile.R;

public class LoadingView extends View {

    private int color;
    private int size;

    private Paint paint;
    private ValueAnimator animator;
    private int frame = 0;

    private ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            frame = (int) animation.getAnimatedValue();
            invalidate();
        }
    };

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        // Uses the theme's loading style attribute as the default style.
        this(context, attrs, R.attr.QMUILoadingStyle);
    }

    /**
     * 用这个构造函数 new 出来后依然需要 addView
     *
     * @param context
     */
    public LoadingView(Context context, int size, int color) {
        super(context);
        this.size = size;
        this.color = color;
        initPaint();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingView, defStyle, 0);
        // Size defaults to 32 dp and colour to white.
        size = ta.getDimensionPixelSize(R.styleable.LoadingView_qmui_loading_view_size, dpToPx(context, 32));
        color = ta.getInt(R.styleable.LoadingView_android_color, Color.WHITE);
        ta.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    public void setSize(int size) {
        this.size = size;
        // onMeasure reads the size, so a new layout is needed; a colour change only needs a
        // redraw.
        requestLayout();
    }

    public void startAnimation() {
        if (animator == null) {
            animator = ValueAnimator.ofInt(0, 11);
            animator.addUpdateListener(updateListener);
            animator.setDuration(600);
            animator.setRepeatMode(ValueAnimator.RESTART);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.removeUpdateListener(updateListener);
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void drawSpokes(Canvas canvas, int angle) {
        int spokeWidth = size / 12;
        int spokeLength = size / 6;
        paint.setStrokeWidth(spokeWidth);
        // For size 48 the spokes are 4 px wide and 8 px long. Each is moved out to 22 px from the
        // centre, so its round cap puts the outer tip on the view's edge.
        canvas.rotate(angle, size / 2, size / 2);
        canvas.translate(size / 2, size / 2);
        for (int i = 0; i < 12; i++) {
            canvas.rotate(30);
            // Alpha rises from 21 on the first spoke to 255 on the twelfth.
            paint.setAlpha((int) (255f * (i + 1) / 12));
            canvas.translate(0, -size / 2 + spokeWidth / 2);
            canvas.drawLine(0, 0, 0, spokeLength, paint);
            // Moving back to the centre keeps the next rotation about the centre.
            canvas.translate(0, size / 2 - spokeWidth / 2);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view is always size by size.
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Restoring the layer undoes drawSpokes' rotations and translations, so each frame starts
        // from an untransformed canvas.
        int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        drawSpokes(canvas, 30 * frame);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimation();
        } else {
            stopAnimation();
        }
    }

    private int dpToPx(Context context, int num) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Rounds to nearest: 32 dp at density 1.5 gives 48.5, which truncates to 48.
        return (int) (num * dm.density + 0.5);
    }
}
