package com.drarovel.all_in_one.common.customviews.typefaces;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the app's regular text style.
 */
public class TypeFaceGoogle extends AppCompatTextView {

    public TypeFaceGoogle(Context context) {
        super(context);
    }

    public TypeFaceGoogle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
