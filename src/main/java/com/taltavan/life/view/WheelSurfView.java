/*
 * Draws on an inner child view that alone is rotated, so the go button stays still while the slots
 * turn. The Builder given to setConfig supplies colours, titles, icons and slot count, and these
 * are read on every draw and at the end of a spin. angle is shared between the running animator
 * and the next startRotate, which starts from it and adds whole turns so the wheel only moves
 * forward. A spin starts only when startRotate is called; the go tap itself only calls
 * rotateBefore.
 */
package com.taltavan.life.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.taltavan.life.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.RotateListener;

/**
 * A lucky wheel: slots drawn in their colours with title and icon, slot 1 centred under the
 * pointer at the top, and a go button in the middle. A tap on go asks the listener
 * (rotateBefore); startRotate(position) then turns the wheel several times and stops with that
 * slot under the pointer, reporting it through rotateAfter.
 */
public class WheelSurfView extends FrameLayout {
    /**
     * Length of one spin in milliseconds.
     */
    public static final int ROTATE_MILLIS = 4000;
    /**
     * Full turns added on top of the offset to the chosen slot, so every spin covers at least 1800
     * degrees.
     */
    public static final int TURNS = 5;
    /**
     * Edge length in pixels that prepareIcons scales each icon to.
     */
    public static final int ICON_SIZE = 96;

    /**
     * Starts with count 0, so drawWheel draws nothing until setConfig supplies slots.
     */
    public Builder config = new Builder();
    public RotateListener rotateListener;
    public View panel;
    public ImageView goImg;
    /** The panel's rotation in degrees, clockwise. */
    public float angle;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wheel is drawn on this child so that setRotation on it turns the slots while goImg,
        // a sibling, stays fixed.
        panel = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawWheel(canvas, getWidth(), getHeight());
            }
        };
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        goImg = new ImageView(context);
        goImg.setImageResource(R.mipmap.ic_wheel_go);
        // Centred over the panel and added after it, so it is drawn on top.
        addView(goImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        goImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only reports to the listener; it starts no spin.
                if (rotateListener != null) {
                    rotateListener.rotateBefore(goImg);
                }
            }
        });
    }

    /** Scales every icon to one size, so all slots draw alike. */
    public static List<Bitmap> prepareIcons(List<Bitmap> bitmaps) {
        List<Bitmap> icons = new ArrayList<>();
        for (Bitmap bitmap : bitmaps) {
            icons.add(Bitmap.createScaledBitmap(bitmap, ICON_SIZE, ICON_SIZE, true));
        }
        return icons;
    }

    public void setConfig(Builder config) {
        // Kept by reference, so later setter calls on the same builder take effect on the panel's
        // next draw.
        this.config = config;
        // Invalidates the panel rather than this layout, because the panel does the drawing.
        panel.invalidate();
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /** Turns to the 1-based slot position and reports it when the wheel stops. */
    public void startRotate(final int position) {
        float span = 360f / config.count;
        // The first term rounds angle up to a whole turn so the target is never behind it; the
        // last is how far clockwise the slot must move to reach the top, since slot i sits i *
        // span clockwise of it. Example: count 6, angle 100, position 3: 360 + 1800 + (360 - 120)
        // % 360 = 2400, and slot 3's centre at 30 degrees ends at 30 + 240 = 270, the top.
        // Position 1 gives offset 0 through % 360.
        float target = (float) Math.ceil(angle / 360) * 360 + TURNS * 360 + (360 - (position - 1) * span) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(angle, target);
        animator.setDuration(ROTATE_MILLIS);
        // Decelerating, so the wheel slows into the target.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Stored on every frame, so angle always matches the rotation on screen.
                angle = (float) animation.getAnimatedValue();
                panel.setRotation(angle);
                if (rotateListener != null) {
                    rotateListener.rotateUpdateAnimation(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops whole turns; the visible position is unchanged, and the next spin's
                // rounding starts from a value below 360.
                angle = angle % 360;
                panel.setRotation(angle);
                if (rotateListener != null) {
                    // position must lie between 1 and count, because titles is indexed by position
                    // - 1.
                    rotateListener.rotateAfter(position, config.titles[position - 1]);
                }
            }
        });
        animator.start();
    }

    /** Slot i spans span degrees centred at -90 + i * span (0 = right, clockwise). */
    public void drawWheel(Canvas canvas, int width, int height) {
        // With no slots, span would be infinite, so nothing is drawn.
        if (config.count == 0) {
            return;
        }
        // The wheel is the largest circle that fits the smaller side, centred in the view; the
        // text size scales with the radius.
        float radius = Math.min(width, height) / 2f, cx = width / 2f, cy = height / 2f, span = 360f / config.count;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        // textColor is a colour resource id resolved here, while colors already holds colour
        // values.
        text.setColor(ContextCompat.getColor(getContext(), config.textColor));
        text.setTextSize(radius / 8);
        text.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < config.count; i++) {
            paint.setColor(config.colors[i]);
            // The start angle is half a slot before the centre, so slot 0 is centred at -90,
            // straight up. colors and titles, and icons for type 1, need at least count entries.
            canvas.drawArc(oval, -90 - span / 2 + i * span, span, true, paint);
            canvas.save();
            // Turning the canvas to the slot lets text and icon be placed as if at the top;
            // restore undoes the turn before the next slot.
            canvas.rotate(i * span, cx, cy);
            canvas.drawText(config.titles[i], cx, cy - radius * 0.8f, text);
            if (config.type == 1 && config.icons != null) {
                Bitmap icon = config.icons.get(i);
                // The icon is centred horizontally, with its top 0.7 radius above the centre,
                // below the title baseline at 0.8 radius.
                canvas.drawBitmap(icon, cx - icon.getWidth() / 2f, cy - radius * 0.7f, null);
            }
            canvas.restore();
        }
    }

    /** The wheel's settings; type 1 draws the icons. */
    public static class Builder {
        public Integer[] colors;
        public String[] titles;
        public List<Bitmap> icons;
        public int type;
        /**
         * A colour resource id, not a colour value.
         */
        public int textColor;
        /**
         * Number of slots; each spans 360 / count degrees.
         */
        public int count;

        public Builder setColors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public Builder setTitles(String[] titles) {
            this.titles = titles;
            return this;
        }

        public Builder setIcons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder build() {
            // Returns the same instance without copying it, so the wheel and whoever built the
            // object share it.
            return this;
        }
    }
}
