/*
 * Holds typed references to the views of a bank list item whose root is a MaterialCardView: two
 * logo frames, a logo image and text views for the bank's names, id, icon and logo text. Only bind
 * is offered, so the caller inflates the item layout itself and passes its root in. bind searches
 * for each child by id in a fixed order and throws NullPointerException naming the first one that
 * is missing.
 */
package banking.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.khalti.R;

public final class BankItemBinding implements ViewBinding {
    private final MaterialCardView root;
    public final FrameLayout flBankLogo;
    public final FrameLayout flBankTextIcon;
    /**
     * Holds the same object as root, because bind passes the cast root view for both constructor
     * arguments.
     */
    public final MaterialCardView bankCard;
    public final ImageView ivBankLogo;
    public final AppCompatTextView tvBankFullName;
    public final AppCompatTextView tvBankIcon;
    public final AppCompatTextView tvBankId;
    public final AppCompatTextView tvBankLogo;
    public final AppCompatTextView tvBankName;

    private BankItemBinding(MaterialCardView root, FrameLayout flBankLogo, FrameLayout flBankTextIcon, MaterialCardView bankCard, ImageView ivBankLogo, AppCompatTextView tvBankFullName, AppCompatTextView tvBankIcon, AppCompatTextView tvBankId, AppCompatTextView tvBankLogo, AppCompatTextView tvBankName) {
        this.root = root;
        this.flBankLogo = flBankLogo;
        this.flBankTextIcon = flBankTextIcon;
        this.bankCard = bankCard;
        this.ivBankLogo = ivBankLogo;
        this.tvBankFullName = tvBankFullName;
        this.tvBankIcon = tvBankIcon;
        this.tvBankId = tvBankId;
        this.tvBankLogo = tvBankLogo;
        this.tvBankName = tvBankName;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.root;
    }

    /**
     * The lookup order decides which id is reported when several views are missing. For example,
     * with both ivBankLogo and tvBankName absent, the search stops at ivBankLogo and the message
     * names it.
     */
    public static BankItemBinding bind(View rootView) {
        int id = R.id.flBankLogo;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.flBankTextIcon;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout2 != null) {
                // The root is cast only after both frames are found, so a missing frame gives the
                // missing-id error first, while a root of another type throws ClassCastException
                // here.
                MaterialCardView materialCardView = (MaterialCardView) rootView;
                id = R.id.ivBankLogo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.tvBankFullName;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (appCompatTextView != null) {
                        id = R.id.tvBankIcon;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (appCompatTextView2 != null) {
                            id = R.id.tvBankId;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                            if (appCompatTextView3 != null) {
                                id = R.id.tvBankLogo;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (appCompatTextView4 != null) {
                                    id = R.id.tvBankName;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatTextView5 != null) {
                                        return new BankItemBinding(materialCardView, frameLayout, frameLayout2, materialCardView, imageView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
