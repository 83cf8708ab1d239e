/*
 * Binds a button layout whose FrameLayout root holds a MaterialButton, a frame for custom content
 * and a MaterialRippleLayout. inflate inflates without attaching, adds the root to the parent only
 * when asked, and passes it to bind. bind checks the three children in a fixed order and throws
 * NullPointerException naming the first missing id, or else builds the holder.
 */
package banking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.button.MaterialButton;
import com.khalti.R;

public final class ComponentButtonBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final MaterialButton btnPay;
    public final FrameLayout flCustomView;
    public final MaterialRippleLayout mrStyle;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    private ComponentButtonBinding(FrameLayout rootView, MaterialButton btnPay, FrameLayout flCustomView, MaterialRippleLayout mrStyle) {
        this.rootView = rootView;
        this.btnPay = btnPay;
        this.flCustomView = flCustomView;
        this.mrStyle = mrStyle;
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws.
     */
    public static ComponentButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The search goes btnPay, then flCustomView, then mrStyle, and that order decides the reported
     * id. For example, with both btnPay and mrStyle absent, the message names btnPay. The root is
     * cast to FrameLayout only once all three are found.
     */
    public static ComponentButtonBinding bind(View rootView) {
        int id = R.id.btnPay;
        MaterialButton btnPay = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnPay != null) {
            id = R.id.flCustomView;
            FrameLayout flCustomView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flCustomView != null) {
                id = R.id.mrStyle;
                MaterialRippleLayout mrStyle = (MaterialRippleLayout) ViewBindings.findChildViewById(rootView, id);
                if (mrStyle != null) {
                    return new ComponentButtonBinding((FrameLayout) rootView, btnPay, flCustomView, mrStyle);
                }
            }
        }
        // id still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
