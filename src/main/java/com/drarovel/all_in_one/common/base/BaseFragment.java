package com.drarovel.all_in_one.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Fragment counterpart of BaseActivity: the subclass injects viewModel in onCreate; the view is
 * inflated from provideId and bound, then setupView and bindObserver run once per created view.
 */
public abstract class BaseFragment<T extends BaseViewModel> extends Fragment {

    @Inject
    protected T viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view, savedInstanceState);
        bindObserver();
    }

    protected abstract int provideId();

    protected abstract void setupView(View view, Bundle savedInstanceState);

    /**
     * Shows every message of the view model as a toast while the view exists.
     */
    protected void bindObserver() {
        viewModel.message.observe(getViewLifecycleOwner(), text -> {
            if (text != null && getContext() != null) {
                Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
