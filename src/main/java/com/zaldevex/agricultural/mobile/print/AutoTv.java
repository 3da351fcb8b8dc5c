/*
 * Custom view that draws a bold string wrapped over as many lines as its width needs. onMeasure
 * splits the text one character at a time, measuring the growing line with the paint and breaking
 * just before the character that overflows. It stores each line with its pixel height and sets the
 * view height from those lines. onDraw then stacks the stored lines using the same 5 px gaps.
 * setStr only stores the text, and lines are rebuilt only in onMeasure, so a new string shows
 * after the next measure pass.
 */
package com.zaldevex.agricultural.mobile.print;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.zaldevex.agricultural.mobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述:标签 Tv , 自动换行 ;
 */
public class AutoTv extends View {

    private final Paint paint;
    private String text;
    private List<Line> lines;

    public void setStr(String str) {
        this.text = str;
    }

    public AutoTv(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Default text comes from a string resource until setStr replaces it.
        this.text = context.getString(R.string.agr_note);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // Text size is read from a dimension resource in pixels.
        paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.auto_tv_text_size));
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int maxWidth = getMeasuredWidth();
        // When the width is still 0, lines is left as it was and the size from super.onMeasure
        // stands.
        if (maxWidth > 0) {

            //留点位置给左边距
            maxWidth = maxWidth - 20;

            lines = new ArrayList<>();
            Rect bounds = new Rect();
            StringBuilder sb = new StringBuilder();
            char[] chars = text.toCharArray();
            int lineHeight = 0;
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                sb.append(c);
                String str = sb.toString();
                // Bounds cover the whole candidate line, not just the new character, so the width
                // test below sees the full line.
                paint.getTextBounds(str, 0, sb.length(), bounds);
                lineHeight = Math.max(lineHeight, bounds.bottom - bounds.top);
                // Example with maxWidth 100: if "abc" fits but "abcd" measures 104, "abc" becomes
                // a line and "d" starts the next one.
                if (bounds.right - bounds.left > maxWidth) { //换行
                    //超出界限删除最后一个字符为显示
                    sb.delete(sb.length() - 1, sb.length());
                    Line line = new Line();
                    line.text = sb.toString();
                    line.height = lineHeight;
                    lines.add(line);

                    sb = new StringBuilder(); //清除当前 ;
                    sb.append(c); //最后一个字符 添加到新的行 ;
                    // The carried character's height is picked up when the next character is
                    // measured together with it.
                    lineHeight = 0; //行高归类

                    // Needed because the else-if branch below is skipped when the last character
                    // overflows, so it gets its own line here.
                    if (i == chars.length - 1) { //换行后剩下的最后一个字符
                        paint.getTextBounds(sb.toString(), 0, sb.length(), bounds);
                        Line last = new Line();
                        last.text = sb.toString();
                        last.height = bounds.bottom - bounds.top;
                        lines.add(last);
                    }

                } else if (i == chars.length - 1) { //最后一行
                    Line line = new Line();
                    line.text = sb.toString();
                    line.height = lineHeight;
                    lines.add(line);
                }
            }

            //计算控件高度
            int height = 5; //底部 加点间隙
            for (int i = 0; i < lines.size(); i++) {
                height += lines.get(i).height;
                if (i != 0) { //行间隙
                    height += 5;
                }
            }
            //最后输出大小
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0 && lines != null && !lines.isEmpty()) {
            // drawText takes a baseline y, so each line is drawn at the running total of heights
            // and gaps.
            int bottom = 0; //底部
            for (int i = 0; i < lines.size(); i++) {
                Line line = lines.get(i);
                bottom += line.height;
                if (i != 0) { //行间隙
                    bottom += 5;
                }
                canvas.drawText(line.text, 10, bottom, paint);
            }
        }
    }


    /**
     * One wrapped line and its measured pixel height, built in onMeasure and read in onDraw.
     */
    class Line {
        public String text; //一行文字
        public int height; //对应高度 ;

        private Line() {}
    }
}
