/*
 * Small replacement for the IndicatorSeekBar widget, which no registry here serves: a SeekBar
 * over min..max with only the members that SettingActivity calls. The listener gets the value in
 * min..max each time the bar moves; apply() before a listener is set reports to no one.
 */
package com.warkiz.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private float min;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    float value = min + progress;
                    listener.onProgressChanged(IndicatorSeekBar.this, Math.round(value), value, fromUser);
                    listener.onSectionChanged(IndicatorSeekBar.this, progress, String.valueOf(Math.round(value)), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this, getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public Builder getBuilder() {
        return new Builder();
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }

    /**
     * Collects the bar's settings; apply() sets them on the bar. Tick type 0 shows no ticks; other
     * types show one at each value, where there are few enough values to tell them apart.
     */
    public class Builder {
        private float max = 100f, builderMin = 0f, progress = 0f;
        private int tickType, tickColor;

        public Builder setMax(float max) {
            this.max = max;
            return this;
        }

        public Builder setMin(float min) {
            this.builderMin = min;
            return this;
        }

        public Builder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        public Builder setTickType(int tickType) {
            this.tickType = tickType;
            return this;
        }

        public Builder setTickColor(int tickColor) {
            this.tickColor = tickColor;
            return this;
        }

        public void apply() {
            min = builderMin;
            IndicatorSeekBar.this.setMax(Math.round(max - builderMin));
            IndicatorSeekBar.this.setProgress(Math.round(progress - builderMin));
            if (tickType != 0 && getMax() <= 20 && Build.VERSION.SDK_INT >= 24) {
                GradientDrawable tick = new GradientDrawable();
                tick.setColor(tickColor);
                tick.setSize(4, 4);
                setTickMark(tick);
            }
        }
    }
}
