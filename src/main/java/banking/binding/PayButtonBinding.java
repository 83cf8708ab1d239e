/*
 * Wraps a view that is itself a MaterialButton; bind rejects a null view with NullPointerException
 * carrying "rootView" and then casts, so a non-button view throws ClassCastException.
 * BankContactBinding uses it for its btnPay child.
 */
package banking.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public final class PayButtonBinding implements ViewBinding {
    private final MaterialButton rootView;

    @Override
    public MaterialButton getRoot() {
        return rootView;
    }

    private PayButtonBinding(MaterialButton rootView) {
        this.rootView = rootView;
    }

    public static PayButtonBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new PayButtonBinding((MaterialButton) rootView);
    }
}
