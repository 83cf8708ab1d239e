/*
 * Binds a tab layout whose LinearLayout root holds an icon image, a MaterialCardView container and
 * a title text. The one-argument inflate delegates to the three-argument form with no parent. That
 * form inflates, attaches only on request and calls bind, which requires the three children in
 * order and throws NullPointerException naming the first missing id.
 */
package banking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.khalti.R;

public final class ComponentTabBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final MaterialCardView mcContainer;
    public final AppCompatTextView tvTitle;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private ComponentTabBinding(LinearLayout rootView, ImageView ivIcon, MaterialCardView mcContainer, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.mcContainer = mcContainer;
        this.tvTitle = tvTitle;
    }

    /**
     * A null parent is allowed here because attachToParent is false, so addView is never reached;
     * the returned root is not attached to anything.
     */
    public static ComponentTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ComponentTabBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run ivIcon, mcContainer, tvTitle; for example, with only tvTitle absent, the first
     * two succeed and the message names tvTitle. The root is cast to LinearLayout only when all
     * three exist.
     */
    public static ComponentTabBinding bind(View rootView) {
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivIcon != null) {
            id = R.id.mcContainer;
            MaterialCardView mcContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (mcContainer != null) {
                id = R.id.tvTitle;
                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new ComponentTabBinding((LinearLayout) rootView, ivIcon, mcContainer, tvTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
