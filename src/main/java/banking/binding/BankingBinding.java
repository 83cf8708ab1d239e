/*
 * Binds the banking screen layout: a NestedScrollView root holding a retry button, a loading
 * frame, three linear containers, a RecyclerView list and a message text. inflate inflates without
 * attaching, attaches only on request, then delegates to bind. bind requires every listed child id
 * in order before it builds the holder, and the first one missing ends in a NullPointerException
 * carrying its resource name.
 */
package banking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.khalti.R;

public final class BankingBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final MaterialButton btnTryAgain;
    public final FrameLayout flLoad;
    public final LinearLayout llContainer;
    public final LinearLayout llIndented;
    public final LinearLayout llTopBar;
    /**
     * This is the root view itself, not a child, so scrollView and getRoot() return the same
     * object.
     */
    public final NestedScrollView scrollView;
    public final RecyclerView rvList;
    public final AppCompatTextView tvMessage;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    // tvHeader is looked up but not kept as a field.
    private BankingBinding(NestedScrollView rootView, MaterialButton btnTryAgain, FrameLayout flLoad, LinearLayout llContainer, LinearLayout llIndented, LinearLayout llTopBar, NestedScrollView scrollView, RecyclerView rvList, AppCompatTextView tvHeader, AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.btnTryAgain = btnTryAgain;
        this.flLoad = flLoad;
        this.llContainer = llContainer;
        this.llIndented = llIndented;
        this.llTopBar = llTopBar;
        this.scrollView = scrollView;
        this.rvList = rvList;
        this.tvMessage = tvMessage;
    }

    /**
     * The inflater returns the layout's own root because attach is false, and bind relies on that
     * root being the NestedScrollView. A null parent with attachToParent true throws at addView.
     */
    public static BankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.banking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tvHeader is required like the other children, so a layout without that id fails bind with a
     * NullPointerException even though the holder does not expose it.
     */
    public static BankingBinding bind(View rootView) {
        int id = R.id.btnTryAgain;
        MaterialButton btnTryAgain = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (btnTryAgain != null) {
            id = R.id.flLoad;
            FrameLayout flLoad = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flLoad != null) {
                id = R.id.llContainer;
                LinearLayout llContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llContainer != null) {
                    id = R.id.llIndented;
                    LinearLayout llIndented = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (llIndented != null) {
                        id = R.id.llTopBar;
                        LinearLayout llTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if (llTopBar != null) {
                            // The root cast sits between the llTopBar and rvList lookups, so a
                            // root of another type throws ClassCastException here only after the
                            // first five children are found.
                            NestedScrollView scrollView = (NestedScrollView) rootView;
                            id = R.id.rvList;
                            RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (rvList != null) {
                                id = R.id.tvHeader;
                                AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvHeader != null) {
                                    id = R.id.tvMessage;
                                    AppCompatTextView tvMessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvMessage != null) {
                                        return new BankingBinding((NestedScrollView) rootView, btnTryAgain, flLoad, llContainer, llIndented, llTopBar, scrollView, rvList, tvHeader, tvMessage);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the id whose lookup returned null; for example, an absent rvList gives a
        // message naming R.id.rvList.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
