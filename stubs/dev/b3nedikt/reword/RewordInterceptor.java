package dev.b3nedikt.reword;

import android.view.View;
import android.widget.TextView;

import dev.b3nedikt.viewpump.InflateResult;
import dev.b3nedikt.viewpump.Interceptor;

/**
 * Stand-in for the Reword library: a ViewPump interceptor that sets an inflated text view's text
 * from its context's resources again, so strings replaced by Restring show.
 */
public class RewordInterceptor implements Interceptor {

    public static final RewordInterceptor INSTANCE = new RewordInterceptor();

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    @Override
    public InflateResult intercept(Chain chain) {
        InflateResult result = chain.proceed(chain.request());
        View view = result.getView();
        if (view instanceof TextView && result.getAttrs() != null) {
            int textId = result.getAttrs().getAttributeResourceValue(ANDROID, "text", 0);
            if (textId != 0) {
                ((TextView) view).setText(view.getContext().getResources().getText(textId));
            }
        }
        return result;
    }
}
