/*
 * Abstract base for grocery activities. In onCreate it builds a Dagger grocery activity component
 * and hands it to the subclass to inject itself before the base activity's onCreate runs.
 */
package com.drarovel.all_in_one.grocery.base;

import android.os.Bundle;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.BaseActivity;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.grocery.di.components.DaggerGroceryActivityComponent;
import com.drarovel.all_in_one.grocery.di.components.GroceryActivityComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryActivityModule;

public abstract class GroceryBaseActivity<T extends BaseViewModel> extends BaseActivity<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first so the injected fields are already set when BaseActivity.onCreate
        // runs; swapping these two lines would let that code see them unset.
        getDependancies(getActivityComponent());
        super.onCreate(savedInstanceState);
    }

    protected abstract void getDependancies(GroceryActivityComponent activityComponent);


    /**
     * Builds a new component on every call, linked to the application-wide component that
     * MyApplication holds. The cast throws if the application is of another class.
     */
    protected GroceryActivityComponent getActivityComponent() {
        return DaggerGroceryActivityComponent
                .builder()
                .applicationComponent(((MyApplication) getApplication()).applicationComponent)
                .groceryActivityModule(new GroceryActivityModule(this))
                .build();
    }
}
