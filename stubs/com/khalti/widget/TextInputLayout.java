// Stand-in for the payment SDK's text input widget (not served here): material's TextInputLayout.
package com.khalti.widget;

import android.content.Context;
import android.util.AttributeSet;

public class TextInputLayout extends com.google.android.material.textfield.TextInputLayout {
    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
