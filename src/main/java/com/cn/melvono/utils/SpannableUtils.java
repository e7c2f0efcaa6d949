/*
 * Builds SpannableStrings for TextViews: clickable 《…》 links that open WebActivity, and ranges
 * coloured red or in the link colour through the shared color helper.
 */
package com.cn.melvono.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cn.melvono.network.ServerUrl;
import com.cn.melvono.ui.activity.WebActivity;

/**
 * Coloured and clickable parts of texts.
 */
public class SpannableUtils {
    private static final int LINK = Color.parseColor("#576B95");
    private static final int RED = Color.parseColor("#FA4145");

    /** The agreement line: the first 《…》 opens the user agreement, the second the privacy policy. */
    public static void setText(String text, TextView textView, Activity activity) {
        SpannableString span = new SpannableString(text);
        String[] urls = {ServerUrl.user, ServerUrl.agreement};
        // The loop pairs each 《…》 with the urls in order and stops after two pairs or when no
        // further 《 is found. Example: in "同意《用户协议》和《隐私政策》", the first pair opens ServerUrl.user
        // and the second opens ServerUrl.agreement.
        int start = text.indexOf('《');
        for (int i = 0; i < urls.length && start >= 0; i++) {
            int end = text.indexOf('》', start) + 1;
            // Copying the url into a local variable on each pass gives each click handler its own
            // address.
            String url = urls[i];
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    WebActivity.start(activity, url);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf('《', end);
        }
        textView.setText(span);
        // LinkMovementMethod makes the ClickableSpans respond to taps. The transparent highlight
        // stops a pressed link from showing a coloured background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    /** Colours what follows the last space (the masked phone number). */
    public static void setTex(String text, TextView textView, Activity activity) {
        // Example: in "验证码已发送至 138****1234", the colour runs from just after the space to the end.
        // With no space, lastIndexOf gives -1 and the whole text is coloured.
        textView.setText(color(text, text.lastIndexOf(' ') + 1, text.length(), RED));
    }

    /** Colours the leading "@name" of a reply. */
    public static void setTextPost(String text, TextView textView, String name) {
        // The + 1 covers the "@" before the name: the name "Tom" colours "@Tom", from index 0 to
        // 4.
        textView.setText(color(text, 0, name.length() + 1, LINK));
    }

    /** Shows content with every occurrence of keyword in red. */
    public static void StringInterceptionChangeRed(TextView textView, String content, String keyword) {
        if (content == null || TextUtils.isEmpty(keyword)) {
            textView.setText(content);
            return;
        }
        SpannableString span = new SpannableString(content);
        // The search resumes after the end of each match, so matches never overlap: "aaa" with the
        // keyword "aa" marks only index 0.
        for (int i = content.indexOf(keyword); i >= 0; i = content.indexOf(keyword, i + keyword.length())) {
            span.setSpan(new ForegroundColorSpan(RED), i, i + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    private static SpannableString color(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
