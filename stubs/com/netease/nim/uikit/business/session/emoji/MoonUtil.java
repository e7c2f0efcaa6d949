/** Stand-in for the UIKit emoji renderer; no emoji images are shipped, so the text is shown as it is. */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        ((TextView) textView).setText(value);
    }
}
