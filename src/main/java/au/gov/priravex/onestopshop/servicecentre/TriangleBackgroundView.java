/*
 * FrameLayout that paints a solid triangle behind its children, in a colour taken from the
 * fillColor XML attribute or from setTriangleBackgroundColor.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import au.gov.priravex.onestopshop.R;

public class TriangleBackgroundView extends FrameLayout
{
    /**
     * Red only when the view is built from code without attributes; the XML path replaces it.
     */
    int fillColor = Color.RED;

    public TriangleBackgroundView(final Context context)
    {
        super(context);

        this.readAttributes(null);
    }

    public TriangleBackgroundView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        this.readAttributes(attrs);
    }

    public TriangleBackgroundView(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);

        this.readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs)
    {
        // A layout skips onDraw unless told otherwise.
        setWillNotDraw(false);

        if (attrs != null) {
            final TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.TriangleBackgroundView);

            // Defaults to fully transparent white
            fillColor = typedArray.getColor(R.styleable.TriangleBackgroundView_fillColor, 0x00FFFFFF);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // onDraw runs before the children are drawn, so the triangle sits under them.
        super.onDraw(canvas);

        final int w = this.getWidth();
        final int h = this.getHeight();

        Path p = new Path();

        // The vertices are top-left, top-right and bottom-right, filling the half above the
        // diagonal. For a 100 by 50 view they are (0,0), (100,0) and (100,50).
        p.moveTo(0, 0);
        p.lineTo(w, 0);
        p.lineTo(w, h);
        p.lineTo(0, 0);
        p.close();

        // A new Paint uses the fill style by default, so the path is filled rather than outlined.
        Paint paint = new Paint();
        paint.setColor(fillColor);

        canvas.drawPath(p, paint);
    }

    public void setTriangleBackgroundColor(final int colour)
    {
        fillColor = colour;
        // invalidate schedules a redraw with the new colour.
        invalidate();
    }
}
