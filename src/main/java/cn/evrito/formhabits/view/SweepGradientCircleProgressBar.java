/*
 * Draws a circular progress ring as one arc stroked with a sweep gradient, starting at the top and
 * growing clockwise in proportion to progress over max. The constructor sets up both paints and
 * fixes the arc radius once. Each draw rebuilds the gradient shader around the view's center and
 * fits the arc's bounding square to that radius. setProgress redraws at once, while setMax and
 * setArcColors only take effect on the next draw.
 */
package cn.evrito.formhabits.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import cn.evrito.formhabits.R;
import cn.evrito.formhabits.RoundAngleStyleable;
import cn.evrito.formhabits.util.DensityUtils;

public class SweepGradientCircleProgressBar extends View {

    private float[] embossDirection = { 540f, 10f, 360f };
    private float embossAmbient = 0.4f;
    private float embossSpecular = 6f;
    private float embossBlurRadius = 3.5f;
    private AttributeSet attributes;
    private BlurMaskFilter blurFilter;
    private EmbossMaskFilter embossFilter;
    private float arcRadius;
    private boolean needsClear = false;
    private Context context;
    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * Stroke width in pixels; half of it is taken off the radius so the stroke's outer edge, not
     * its midline, lands at the converted 115dp.
     */
    private int strokeWidth = 100;
    private int progress = 0;
    private int max = 100;
    private RectF arcRect = new RectF();
    private int[] arcColors = new int[]{Color.RED,-R.attr.borderRadius};
    private int measuredWidth;

    private int measuredHeight;

    public SweepGradientCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        this.attributes = attrs;
        this.embossFilter = new EmbossMaskFilter(this.embossDirection,
                this.embossAmbient, this.embossSpecular, this.embossBlurRadius);
        this.blurFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
        initPaints();
    }

    private void initPaints() {
        this.backgroundPaint = new Paint();

        TypedArray typedArray = context.obtainStyledAttributes(attributes, RoundAngleStyleable.CircleProgressBar);
        arcRadius = typedArray.getDimension(2, 350f);
        typedArray.recycle();
        // The radius is measured to the stroke's midline; with strokeWidth 100, the integer
        // division 100 / 2 gives 50, so the midline sits 50 pixels inside 115dp.
        arcRadius = DensityUtils.dip2px(context, 115f) - strokeWidth / 2;
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setStyle(Paint.Style.STROKE);
        this.backgroundPaint.setDither(true);
        this.backgroundPaint.setStrokeJoin(Paint.Join.ROUND);

        this.progressPaint = new Paint();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setDither(true);
        this.progressPaint.setStrokeJoin(Paint.Join.ROUND);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsClear) {
            canvas.drawColor(Color.TRANSPARENT);
            needsClear = false;
        }
        //绘制进度圆弧
        drawArc(canvas);
    }

    /**
     * 绘制圆弧
     */
    private void drawArc(Canvas canvas) {
        measuredHeight = getMeasuredWidth();  //高度这里取的其实是宽度
        measuredWidth = getMeasuredWidth();

        float intrinsicWidth = measuredWidth/2;
        float intrinsicHeight = measuredHeight/2;
        intrinsicWidth = getWidth()/2;
        backgroundPaint.setColor(Color.BLUE);

        //扫描渐变
        SweepGradient findGradient = new SweepGradient(measuredWidth/2,measuredHeight/2,arcColors,null);
        progressPaint.setShader(findGradient);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth + 1);

        //绘制进度圆弧，这里是头尾带圆弧的效果
        arcRect.set(intrinsicWidth - arcRadius, intrinsicWidth - arcRadius,
                intrinsicWidth + arcRadius, intrinsicWidth + arcRadius);

        // The arc starts at -90 degrees (12 o'clock), and float division keeps fractional
        // progress; for example, progress 25 of max 100 sweeps 90 degrees, ending at 3 o'clock.
        canvas.drawArc(arcRect, (float)-90, (float)360*((float)progress/(float)max), false, this.progressPaint);

    }

    public int getProgress() {
        return progress;
    }
    public void setProgress(int i) {
        // invalidate schedules onDraw so the new sweep is shown.
        this.progress = i;
        invalidate();
    }
    public int getMax() {
        return max;
    }
    public void setMax(int max) {
        // Nothing is redrawn here; the new max only shows on the next draw.
        this.max = max;
    }
    public int[] getArcColors() {
        return arcColors;
    }
    public void setArcColors(int[] arcColors) {
        // The array is kept by reference, and the shader is rebuilt from it on every draw.
        this.arcColors = arcColors;
    }

}
