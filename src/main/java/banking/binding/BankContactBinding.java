/*
 * Binds the views of one inflated layout with a NestedScrollView root into typed public fields, so
 * callers reach the contact field, bank logo frames, bank name text and pay button without their
 * own lookups. inflate builds the layout, attaches it to the parent only when asked, then hands
 * the root to bind. bind looks up each required child by id in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. The pay button child is wrapped in its
 * own PayButtonBinding rather than kept as a bare view.
 */
package banking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.khalti.R;
import com.khalti.widget.TextInputLayout;

public final class BankContactBinding implements ViewBinding {
    private final NestedScrollView rootView;
    /**
     * Wraps the child found under R.id.btnPay; its getRoot() gives that child as a MaterialButton.
     */
    public final PayButtonBinding payButtonBinding;
    public final EditText etContact;
    public final FrameLayout flBankLogo;
    public final FrameLayout flBankTextIcon;
    public final ImageView ivBankLogo;
    public final TextInputLayout tilContact;
    public final AppCompatTextView tvBankIcon;
    public final AppCompatTextView tvBankName;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    private BankContactBinding(NestedScrollView rootView, PayButtonBinding payButtonBinding, EditText etContact, FrameLayout flBankLogo, FrameLayout flBankTextIcon, ImageView ivBankLogo, TextInputLayout tilContact, AppCompatTextView tvBankIcon, AppCompatTextView tvBankName) {
        this.rootView = rootView;
        this.payButtonBinding = payButtonBinding;
        this.etContact = etContact;
        this.flBankLogo = flBankLogo;
        this.flBankTextIcon = flBankTextIcon;
        this.ivBankLogo = ivBankLogo;
        this.tilContact = tilContact;
        this.tvBankIcon = tvBankIcon;
        this.tvBankName = tvBankName;
    }

    /**
     * The layout is inflated with attach set to false and added afterward so the inflater returns
     * the layout's own root rather than the parent, which bind needs because it casts that root to
     * NestedScrollView. When attachToParent is true, parent must be non-null or addView throws.
     */
    public static BankContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banking_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step assigns id before its lookup, so when a lookup returns null the nested ifs fall
     * through with id still holding that view's id. For example, if etContact is absent, id is
     * R.id.etContact when control reaches the throw.
     */
    public static BankContactBinding bind(View rootView) {
        View plBtnPay;
        int id = R.id.btnPay;
        plBtnPay = ViewBindings.findChildViewById(rootView, id);
        if (plBtnPay != null) {
            PayButtonBinding plBtnPayBinding = PayButtonBinding.bind(plBtnPay);
            id = R.id.etContact;
            EditText etContact = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etContact != null) {
                id = R.id.flBankLogo;
                FrameLayout flBankLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flBankLogo != null) {
                    id = R.id.flBankTextIcon;
                    FrameLayout flBankTextIcon = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flBankTextIcon != null) {
                        id = R.id.ivBankLogo;
                        ImageView ivBankLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivBankLogo != null) {
                            id = R.id.tilContact;
                            TextInputLayout tilContact = ViewBindings.findChildViewById(rootView, id);
                            if (tilContact != null) {
                                id = R.id.tvBankIcon;
                                AppCompatTextView tvBankIcon = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvBankIcon != null) {
                                    id = R.id.tvBankName;
                                    AppCompatTextView tvBankName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvBankName != null) {
                                        // Only the children are checked for null; a root that is
                                        // not a NestedScrollView fails this cast with
                                        // ClassCastException after all eight lookups succeed.
                                        return new BankContactBinding((NestedScrollView) rootView, plBtnPayBinding, etContact, flBankLogo, flBankTextIcon, ivBankLogo, tilContact, tvBankIcon, tvBankName);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its "package:type/entry" form, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
