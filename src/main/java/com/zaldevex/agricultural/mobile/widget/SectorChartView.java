/*
 * Draws a ring chart inside the largest centred square: three gray guide circles, a gray full ring
 * as backdrop, then one coloured arc per item, clockwise from the top. setList sorts the given
 * list in place by the items' own ordering. It then computes each item's sweep angle from its
 * share of the summed values, and onDraw lays these end to end.
 */
package com.zaldevex.agricultural.mobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zaldevex.agricultural.mobile.R;

import java.util.Collections;
import java.util.List;

/**
 * 扇形统计图
 */
public class SectorChartView<T extends SectorChartView.SectorItem> extends View {

    public interface SectorItem extends Comparable<SectorItem> {
        Long getShowValue();

        float getAngle();

        void setAngle(float angle);

        int getColor();
    }

    private final Paint paint;
    private List<T> items;

    public SectorChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.WHITE);

        int height = getHeight();
        int width = getWidth();
        int result = Math.min(height, width);
        float radius = result / 2f;
        // A view with zero width or height gets only the white background.
        if (radius <= 0f) {
            return;
        }
        if (height > width) {
            //长的一边空出来
            canvas.translate(0, (height - result) / 2);
        }
        if (width > height) {
            canvas.translate((width - result) / 2, 0);
        }

        paint.setStrokeWidth(1);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        canvas.drawCircle(radius, radius, radius, paint);
        canvas.drawCircle(radius, radius, 2 * radius / 3, paint);
        canvas.drawCircle(radius, radius, radius / 2, paint);

        if (items != null) {
            float base = radius / 6;
            // The arc is centred on radius 5r/6 with a stroke of r/3, so the band spans 2r/3 to r.
            // For r = 60 the inset is 10 and the stroke 20, giving a band from 40 to 60.
            RectF ovalRectF = new RectF(base, base, result - base, result - base);
            paint.setStrokeWidth(2 * base);
            canvas.drawArc(ovalRectF, 0, 360, false, paint);

        /*
            圆心角其实还得转一下，因为 0° 在正东方
            扇形图需要将正上方作为 0° ，依次增加
         */
            float startAngle = -90;
            for (T item : items) {
                float sweepAngle = item.getAngle();
                paint.setColor(item.getColor());
                canvas.drawArc(ovalRectF, startAngle, sweepAngle, false, paint);
                // Arcs are laid end to end, and any part of the circle they leave uncovered shows
                // the gray backdrop.
                startAngle += sweepAngle;
            }
        }
    }

    public void setList(@NonNull List<T> items) {
        this.items = items;
        computeAngles();
        invalidate();
    }

    /**
     * 计算各项的显示角度
     * 不足 2° 的项按 2° 显示，差值从下一项中扣除；
     * 最后剩余的差值从第一个能承受的项中扣除
     */
    private void computeAngles() {
        if (items == null) {
            return;
        }
        // Sorting mutates the caller's list, and the resulting order decides which items absorb
        // another's shortfall.
        Collections.sort(items);
        long total = 0;
        for (T item : items) {
            total += item.getShowValue();
        }
        float shortfall = 0;
        for (T item : items) {
            // shortfall carries the previous item's (negative) gap below 2° into this one. Values 1
            // then 999 out of 1000 give 0.36°, shown as 2°, then 359.64 - 1.64 = 358°.
            float sweepAngle = 360f * item.getShowValue() / total + shortfall;
            item.setAngle(sweepAngle);
            if (item.getAngle() < 2) {
                shortfall = item.getAngle() - 2;
                item.setAngle(2);
            } else {
                shortfall = 0;
            }
        }

        // A shortfall left after the last item goes to the first item that stays above 2°. For
        // values 998, 1, 1 of 1000 in that order, the loop gives 359.28, 2 and 2 with 3.28 left
        // over, so the first item becomes 356. If no item can absorb it, the angles stay above 360
        // in total.
        if (shortfall < 0) {
            for (T item : items) {
                if (item.getAngle() + shortfall > 2) {
                    item.setAngle(item.getAngle() + shortfall);
                    break;
                }
            }
        }
    }
}
