// Stand-in for androidx.viewbinding.ViewBinding (not served here): the view a binding holds.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
