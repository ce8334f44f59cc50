/*
 * Draws one 1dp yellow line between two points that the constructor moves along a direction given
 * by angle in degrees. The start shifts sideways by (length − 12)·sin(angle) and down by length −
 * length·cos(angle); the end shifts sideways the other way by offset·sin(angle) and down by
 * offset·cos(angle). At angle 0 the start stays put and the end drops by offset; at 30° with
 * length 112 the start moves right by 50. draw() raises the start a further 10dp.
 */
package com.zt.niy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

import java.math.BigDecimal;

public class Line extends View {

    private float startX, startY;
    private float endX, endY;
    private int length;
    private double angle;
    private int offset;
    private Paint paint;


    public Line(Context context, float startX, float startY, float endX, float endY,
                double angle, int length, int offset) {
        super(context);

        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.angle = angle;
        this.length = length;
        this.offset = offset;
        paint = new Paint();
        paint.setStrokeWidth(ConvertUtils.dp2px(1));
        paint.setColor(0xFFFAE500);
        paint.setAntiAlias(true);
        double x1 = (length - 12)*Math.sin(angle*Math.PI/180);
        double x2 = length*Math.cos(angle*Math.PI/180);
        if(angle >= 0){
            this.startX = new BigDecimal(this.startX).add(new BigDecimal(x1)).floatValue();
        } else {
            // For a negative angle the sine is negative, so subtracting its absolute value moves
            // the start left, the same as adding x1.
            this.startX = new BigDecimal(this.startX).subtract(new BigDecimal(Math.abs(x1))).floatValue();
        }
        this.startY = new BigDecimal(this.startY).add(new BigDecimal(length)).subtract(new BigDecimal(x2)).floatValue();

        double x3 = offset*(Math.sin(angle*Math.PI/180));
        double x4 = offset*(Math.cos(angle*Math.PI/180));
        if(angle >= 0){
            this.endX = new BigDecimal(this.endX).subtract(new BigDecimal(x3)).floatValue();
        } else {
            this.endX = new BigDecimal(this.endX).add(new BigDecimal(Math.abs(x3))).floatValue();
        }
        this.endY = new BigDecimal(this.endY).add(new BigDecimal(x4)).floatValue();


    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawLine(startX, startY - ConvertUtils.dp2px(10), endX, endY, paint);
    }
}
