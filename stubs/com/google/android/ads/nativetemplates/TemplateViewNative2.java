// Stand-in for the Google native ad templates (not served here): the second template, same behavior.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;

public class TemplateViewNative2 extends TemplateViewMain {
    public TemplateViewNative2(Context context) {
        super(context);
    }

    public TemplateViewNative2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
