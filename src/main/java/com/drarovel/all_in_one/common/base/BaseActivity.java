package com.drarovel.all_in_one.common.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base of the food and grocery screens. The subclass injects viewModel, activity and
 * sessionManager before onCreate; onCreate then sets the layout from provideId, binds the views,
 * calls setupView and then bindObserver.
 */
public abstract class BaseActivity<T extends BaseViewModel> extends AppCompatActivity {

    @Inject
    protected T viewModel;

    @Inject
    protected Activity activity;

    @Inject
    protected SessionManager sessionManager;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideId());
        ButterKnife.bind(this);
        setupView(savedInstanceState);
        bindObserver();
    }

    protected abstract int provideId();

    protected abstract void setupView(Bundle savedInstanceState);

    /**
     * Shows every message of the view model as a toast; subclasses add their own observers after
     * calling super.
     */
    protected void bindObserver() {
        viewModel.message.observe(this, text -> {
            if (text != null) {
                Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideDialog();
        super.onDestroy();
    }
}
