/*
 * Stand-in for the multiactiontextview library's com.ajra.multiactiontextview.MultiActionTextView:
 * puts a text into a TextView with the parts marked by InputObjects clickable, each telling its
 * own listener.
 */
package com.ajra.multiactiontextview;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class MultiActionTextView {

    /**
     * Shows text in textView; each marked part is drawn in linkColor and calls its listener with
     * its InputObject when tapped. Marks outside the text are left out.
     */
    public static void setSpannableText(TextView textView, CharSequence text, int linkColor,
            InputObject... inputObjects) {
        SpannableString spannable = new SpannableString(text);
        for (final InputObject inputObject : inputObjects) {
            int start = inputObject.getStartSpan();
            int end = inputObject.getEndSpan();
            if (start < 0 || end > spannable.length() || start >= end) {
                continue;
            }
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MultiActionTextviewClickListener listener =
                            inputObject.getMultiActionTextviewClickListener();
                    if (listener != null) {
                        listener.onTextClick(inputObject);
                    }
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(linkColor), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
