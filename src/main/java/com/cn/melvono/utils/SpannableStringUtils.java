/*
 * Builds up text in one SpannableStringBuilder. append records where the newest part starts, and
 * setBold or setForegroundColor spans from there to the current end. getBuilder ignores its
 * context, and create returns the builder itself rather than a copy.
 */
package com.cn.melvono.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Builds a styled text part by part; each style applies to the part appended last.
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text, Context context) {
        return new Builder().append(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private int start;

        public Builder append(CharSequence text) {
            // Example: appending "Hi " and then "Tom" sets start to 3, so a following setBold
            // covers only "Tom". A null part adds no text.
            start = builder.length();
            builder.append(text == null ? "" : text);
            return this;
        }

        public Builder setBold() {
            return span(new StyleSpan(Typeface.BOLD));
        }

        public Builder setForegroundColor(int color) {
            return span(new ForegroundColorSpan(color));
        }

        public CharSequence create() {
            return builder;
        }

        /**
         * With EXCLUSIVE_EXCLUSIVE, text appended later does not pick up this style.
         */
        private Builder span(Object what) {
            builder.setSpan(what, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }
}
