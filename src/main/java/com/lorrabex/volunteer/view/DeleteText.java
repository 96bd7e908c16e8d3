/*
 * Draws the text as a normal TextView, then paints a grey, three-pixel line across the full view
 * width at its vertical middle, so the text looks crossed out.
 */
package com.lorrabex.volunteer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorrabex.volunteer.R;

public class DeleteText extends TextView {

    Context mContext;
    Paint linePaint;

    public DeleteText(Context context) {
        // Delegating here keeps the paint set up in both constructors.
        this(context, null);
    }

    public DeleteText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(getResources().getColor(R.color.grey_text));
        linePaint.setStrokeWidth(3);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first so the line lands on top of it.
        super.onDraw(canvas);

        // strike-through line across the vertical middle of the text
        canvas.drawLine(0, canvas.getHeight() / 2 - 2, canvas.getWidth(), canvas.getHeight() / 2 + 2, linePaint);
    }
}
