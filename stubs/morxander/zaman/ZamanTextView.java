package morxander.zaman;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the Zaman time text view: a TextView showing the text it is given.
 */
public class ZamanTextView extends TextView {

    public ZamanTextView(Context context) {
        super(context);
    }

    public ZamanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
