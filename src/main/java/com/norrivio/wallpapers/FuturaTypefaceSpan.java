/*
 * A text span that draws and measures text with the futura font resource and adds subpixel text
 * rendering. The font is loaded once and shared through a static cache, so later spans skip the
 * resource lookup.
 */
package com.norrivio.wallpapers;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

import androidx.core.content.res.ResourcesCompat;

import com.norrivio.galaxy.s20.wallpaper.s20plus.wallpaper.cutout.s20wallpaper.holepunch.s20e.wallpaper.s20ultra.wallpaper.R;

public class FuturaTypefaceSpan extends MetricAffectingSpan {
    private static LruCache<String, Typeface> typefaceCache = new LruCache<>(12);
    private Typeface typeface;

    public FuturaTypefaceSpan(Context context) {
        // The cache is only ever read and written under one constant key, so it holds at most one
        // typeface.
        this.typeface = typefaceCache.get("");
        if (this.typeface == null) {
            this.typeface = ResourcesCompat.getFont(context, R.font.futura);
            typefaceCache.put("", this.typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(this.typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Measuring sets the same typeface and flag as drawing, so text is measured with the font
        // it is drawn in.
        tp.setTypeface(this.typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
