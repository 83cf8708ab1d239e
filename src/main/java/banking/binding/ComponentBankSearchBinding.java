/*
 * Wraps a layout whose root is itself a SearchView. There are no children to look up, so bind only
 * rejects a null root and casts it, and inflate attaches to the parent only on request before
 * calling bind.
 */
package banking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.khalti.R;

import java.util.Objects;

public final class ComponentBankSearchBinding implements ViewBinding {
    private final SearchView rootView;
    public final SearchView searchView;

    @Override
    public SearchView getRoot() {
        return rootView;
    }

    private ComponentBankSearchBinding(SearchView rootView, SearchView searchView) {
        this.rootView = rootView;
        this.searchView = searchView;
    }

    public static ComponentBankSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.component_bank_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ComponentBankSearchBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView"; a root that is not
        // a SearchView fails the next cast instead.
        Objects.requireNonNull(rootView, "rootView");
        SearchView searchView = (SearchView) rootView;
        // Both fields refer to the single root view.
        return new ComponentBankSearchBinding(searchView, searchView);
    }
}
