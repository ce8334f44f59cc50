package com.zt.niy.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * Draws one large arc; the two-argument constructor is the one that creates the paint.
 */
public class Circle extends View {

    private Paint paint;

    public Circle(Context context) {
        this(context, null);
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStrokeWidth(ConvertUtils.dp2px(1));
        paint.setColor(0xFF1E1F28);
        paint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The centre sits 360dp below the view's top edge and the radius is 360dp, so the arc's top
        // touches the view's top edge.
        canvas.drawCircle(getWidth() / 2, ConvertUtils.dp2px(360),ConvertUtils.dp2px(360),paint);
    }
}
