/*
 * Draws a step counter: a 270-degree background arc open at the bottom, a progress arc over it
 * from the same start angle, the step count centred in the middle and a fixed label below it. All
 * geometry comes from the view size and from the public fields stepText and progressAngle, plus
 * the size chosen by setTextSize, which are read on every draw. Each draw builds its own Paint
 * objects.
 */
package com.taltavan.life.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

public class StepArcView extends View {

    public StepArcView(Context context) {
        super(context);
    }

    public StepArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public StepArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    /**
     * Field initializers run after the View constructor, so getContext already works inside dpToPx
     * here.
     */
    public float strokeWidth = dpToPx(14);//圆弧宽度
    public float textSize = 0;//文字大小
    public String stepText = "0";//步数文字内容

    /**
     * Canvas angles run clockwise from 3 o'clock, so 135 starts at the lower left and a 270 sweep
     * ends at the lower right, leaving a 90-degree gap at the bottom. A progressAngle of 135 fills
     * half the ring.
     */
    public float startAngle = 135;//圆弧起始角度
    public float sweepAngle = 270;//圆弧扫过的角度
    public float progressAngle = 0;//用于设置圆弧的进度

    /**
     * Picks the font size from the number of characters in value: up to 4 gives 50 dp, 5–6 gives
     * 40 dp, 7–8 gives 30 dp and more gives 25 dp, so 12345 gets 40 dp. A minus sign counts toward
     * the length.
     */
    public void setTextSize(int value){
        int digits = String.valueOf(value).length();
        if(digits <= 4){
            this.textSize = dpToPx(50);
        }else if(digits > 4 && digits <= 6){
            this.textSize = dpToPx(40);
        }else if(digits > 6 && digits <= 8){
            this.textSize = dpToPx(30);
        }else if(digits > 8){
            this.textSize = dpToPx(25);
        }
    }


    /**
     * Measures the glyph bounds of stepText at the given size with a default-typeface paint.
     * drawLabel uses this height to leave room for the number.
     */
    public int measureTextHeight(float textSize){
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Rect rect= new Rect();
        paint.getTextBounds(stepText,0,stepText.length(),rect);
        return rect.height();
    }

    /**
     * dp转为px
     *
     * @param value dp值
     */
    public final int dpToPx(float value) {
        float density = getContext().getResources().getDisplayMetrics().density;

        // Rounds half away from zero: 14 dp at density 2.75 is 38.5 + 0.5 = 39 px, and -1 dp at
        // density 1.5 is -1.5 - 0.5 = -2 px.
        return (int) (value >= 0 ? value * density + 0.5f : value * density - 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        // Only the width sizes the ring, and the integer division happens before the conversion to
        // float.
        float radius = width / 2;

        float x = strokeWidth;
        float y = strokeWidth;
        float x1 = 2 * radius - strokeWidth;
        float y1 = 2 * radius - strokeWidth;
        // Insets the square by the full stroke width: width 300 and stroke 42 give
        // (42,42,258,258). The stroke is centred on these bounds, so half its width is left as
        // margin.
        RectF rectF = new RectF(x,y,x1,y1);
        //绘制背景
        drawBackgroundArc(canvas,rectF);
        //绘制进度
        drawProgressArc(canvas,rectF);
        //绘制步数数字
        drawStepCount(canvas,radius);
        //绘制提示语
        drawLabel(canvas,radius);
    }

    public final void drawBackgroundArc(Canvas canvas,RectF rectF){
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(2131034185));
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(rectF,startAngle,sweepAngle,false,paint);
    }

    public final void drawProgressArc(Canvas canvas,RectF rectF){
        Paint paint = new Paint();
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(2131034159));
        canvas.drawArc(rectF,startAngle,progressAngle,false,paint);
    }

    public final void drawStepCount(Canvas canvas,float radius){
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setTextSize(this.textSize);
        paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        paint.setColor(getResources().getColor(2131034159));
        Rect rect = new Rect();
        paint.getTextBounds(stepText,0,stepText.length(),rect);
        int textHeight = rect.height();
        // The baseline is half the view height plus half the glyph height, so the digits sit
        // roughly centred; height 300 and text height 40 give a baseline of 170.
        canvas.drawText(stepText,radius,getHeight()/2+textHeight/2,paint);
    }

    public final void drawLabel(Canvas canvas,float radius){
        Paint paint = new Paint();
        paint.setTextSize(dpToPx(16));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(2131034184));
        Rect rect = new Rect();
        String label = "今日步数";
        paint.getTextBounds(label,0,label.length(),rect);
        int labelHeight = rect.height();
        int stepCountHeight = measureTextHeight(this.textSize);
        // The baseline sits below the centre by the label height plus the number height, for
        // example 150 + 16 + 40 = 206, which is below the number's baseline at 170.
        canvas.drawText(label,radius,getHeight()/2+labelHeight+stepCountHeight,paint);
    }
}
