/*
 * Draws a heart bitmap that floats along a randomly shifted cubic Bezier curve and fades out,
 * repeating the flight until cancelled. onMeasure sizes the view and sets the curve's start point,
 * end point and two control points. startHeartAnimation runs a ValueAnimator through
 * BezierEvaluator; its update listener writes each point into currentPoint, lowers alpha and asks
 * for a redraw, and onDraw places the bitmap from currentPoint, offsetX and alpha. The Point
 * objects are created once and changed in place, so the evaluator, which keeps references to the
 * control points, sees any later re-measure. Start the animation after measurement, because before
 * onMeasure all four points are (0,0).
 */
package com.taltavan.life.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class FloatLove extends View {
        public Path path;
        public Paint paint;
        public int width;
        public int height;
        // 控制点、终点
        public Point controlPointLeft;
        public Point controlPointRight;
        public Point endPoint;
        public Point startPoint;
        // 当前点的坐标
        public Point currentPoint;
        // 爱心图片
        @SuppressLint("DrawAllocation")
        public Bitmap heartBitmap;
        // 动画
        public ValueAnimator animator;
        public Random random;
        // 透明度
        public float alpha = 255f;
        // 爱心偏移值
        public int offsetX;
        // 曲线控制方向(曲线向左或向右)
        public int direction;

        /**
         * Every constructor runs initObjects and initPaint first, because onMeasure and drawHeart
         * use the points, random and paint without null checks.
         */
        public FloatLove(Context context) {
            super(context);
            initObjects();
            initPaint();
        }

        public FloatLove(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initObjects();
            initPaint();
        }

        public FloatLove(Context context, AttributeSet attrs) {
            super(context, attrs);
            initObjects();
            initPaint();
        }

        @Override
        public void onDraw(Canvas canvas) {
            drawHeart(canvas);
        }

        /**
         * 初始化一些参数
         * @param widthMeasureSpec
         * @param heightMeasureSpec
         */
        @SuppressLint("DrawAllocation")
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 测量宽
            int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
            // 测量高
            int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

            // The spec size is used whatever the spec mode, so wrap_content also receives the full
            // space the parent offers.
            width = specSizeWidth;
            height = specSizeHeight;
            setMeasuredDimension(width,height);

            // 设置终点(坐标)
            endPoint.x = width / 2;
            endPoint.y = height;
            // 设置起始位置
            startPoint.x = width / 2;
            startPoint.y = 0;
            // 设置控制点
            controlPointRight.x = width;
            controlPointRight.y = height * 3 / 4;
            controlPointLeft.x = 0;
            controlPointLeft.y = height / 4;

            // nextInt(2) gives 0 or 1 and nextInt(200) gives 0..199, so offsetX lands in
            // -199..199. drawHeart subtracts offsetX from x, so a positive offset moves the heart
            // left, as the comment below says.
            direction = random.nextInt(2);
            if(direction == 1){
                // 向左绘制
                offsetX = random.nextInt(200);
            }else{
                // 向右绘制
                offsetX = - random.nextInt(200);
            }
        }

        /**
         * 初始化对象
         */
        public final void initObjects() {
            random = new Random();

            endPoint = new Point();
            startPoint = new Point();

            controlPointRight = new Point();
            controlPointLeft = new Point();
            currentPoint = new Point();

        }

        /**
         * 初始化画笔
         */
        public final void initPaint() {
            path = new Path();

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.RED);
            paint.setAlpha(0); // 从透明开始
            paint.setStrokeWidth(20);
            paint.setStyle(Paint.Style.STROKE);
        }

        /**
         * 绘制心型
         */
        public void drawHeart(Canvas canvas) {
            // initPaint starts the paint at alpha 0, but that value is replaced here by the
            // current fade value, which is 255 at the start of each flight.
            paint.setAlpha((int) alpha);

            // 设置画笔样式
            heartBitmap = BitmapFactory.decodeResource(getResources(), 2131492917);
            int heartWidth = heartBitmap.getWidth();
            int heartHeight = heartBitmap.getHeight();
            // 设置画布
            Matrix matrix = new Matrix();
            // The animated point is mirrored within the view. With width 400, height 800 and
            // offsetX 50, the start point (200,0) translates to (150,800) and the end point
            // (200,800) translates to (150,0), so the bitmap's top-left corner travels from the
            // bottom edge up to the top.
            matrix.postTranslate(width - currentPoint.x - offsetX, height - currentPoint.y);
            // 画当前点
            canvas.drawBitmap(heartBitmap, matrix, paint);

            // 绘制路径(贝塞尔曲线)
            path.reset();
            path.moveTo(startPoint.x-offsetX, startPoint.y);
            path.cubicTo(controlPointRight.x - offsetX, controlPointRight.y, controlPointLeft.x - offsetX, controlPointLeft.y, endPoint.x - offsetX, endPoint.y);
            canvas.save();
        }

        /**
         * 贝塞尔曲线计算器
         */
        public class BezierEvaluator implements TypeEvaluator<Point> {
            public Point startControl;
            public Point endControl;

            public BezierEvaluator(Point startControl, Point endControl) {
                this.startControl = startControl;
                this.endControl = endControl;
            }

            @Override
            public Point evaluate(float t, Point startPoint, Point endPoint) {
                // This is the cubic Bernstein form (1-t)^3·P0 + 3t(1-t)^2·P1 + 3t^2(1-t)·P2 +
                // t^3·P3, truncated to int. With P0=(200,0), P1=(400,600), P2=(0,200),
                // P3=(200,800) and t=0.5 it gives x = 25+150+0+25 = 200 and y = 0+225+75+100 =
                // 400.
                int x = (int) ( startPoint.x * Math.pow(1 - t, 3) + 3 * startControl.x * t * Math.pow(1 - t, 2) + 3 * endControl.x * Math.pow(t, 2) * (1 - t) + endPoint.x * Math.pow(t, 3)    );
                int y = (int) ( startPoint.y * Math.pow(1 - t, 3) + 3 * startControl.y * t * Math.pow(1 - t, 2) + 3 * endControl.y * Math.pow(t, 2) * (1 - t) + endPoint.y * Math.pow(t, 3)    );
                return new Point(x, y);
            }
        }

        /**
         * 开始爱心动画
         */
        public void startHeartAnimation() {
            // The right control point is passed as the first control and the left one as the
            // second, so before the mirroring in drawHeart the curve bends toward x=width early in
            // the flight and toward x=0 late in it.
            animator = ValueAnimator.ofObject(new BezierEvaluator(controlPointRight, controlPointLeft), startPoint, endPoint);
            animator.setDuration(3000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Point point = (Point) animation.getAnimatedValue();
                    currentPoint.x = point.x;
                    currentPoint.y = point.y;
                    // 当前点的Y坐标大于等于视图高度的1/2时，开始消失(透明度逐渐降低为0)
                    if (point.y >= height / 2) {
                        alpha -= 4f;
                    }
                    if (alpha < 0) {
                        alpha = 0;
                    }
                    postInvalidate();
                }
            });
            animator.start();

            // 动画结束后，开始下一次动画
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Each finished flight restores full opacity and picks a fresh horizontal
                    // offset, so each new heart takes a different lane. Only onMeasure resets the
                    // curve points.
                    alpha = 255;
                    direction = random.nextInt(2);
                    if (direction == 1) { // 向左绘制
                        offsetX = random.nextInt(200);
                    } else { // 向右绘制
                        offsetX = - random.nextInt(200);
                    }
                    postInvalidate();
                    // The restart reuses the same animator together with its listeners, so no
                    // listener is added a second time.
                    if (animator != null) {
                        animator.start(); // 开始下一次动画
                    }
                }
            });
        }

        /**
         * 取消动画
         */
        public void cancelAnimator() {
            if (animator != null) {
                // 先置空，避免 cancel 触发的 onAnimationEnd 重新启动动画
                ValueAnimator running = animator;
                animator = null;
                running.cancel();
            }
        }

    }
