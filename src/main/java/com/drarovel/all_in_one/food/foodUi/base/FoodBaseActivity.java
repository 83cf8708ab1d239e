/*
 * Builds a Dagger activity component from the application component held by MyApplication plus an
 * ActivityModule for this activity, and hands it to the subclass through getDependancies. This
 * happens at the start of onCreate, before the superclass creation code runs.
 */
package com.drarovel.all_in_one.food.foodUi.base;

import android.os.Bundle;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.BaseActivity;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.food.di.components.ActivityComponent;
import com.drarovel.all_in_one.food.di.components.DaggerActivityComponent;
import com.drarovel.all_in_one.food.di.modules.ActivityModule;

public abstract class FoodBaseActivity<T extends BaseViewModel> extends BaseActivity<T> {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the subclass's injected fields are already
        // assigned when the superclass creation code executes.
        getDependancies(getActivityComponent());
        super.onCreate(savedInstanceState);
    }

    protected abstract void getDependancies(ActivityComponent activityComponent);


    private ActivityComponent getActivityComponent() {
        // A new component is built on every onCreate, so a recreated activity gets a graph tied to
        // the new instance. The cast requires the application class to be MyApplication.
        return DaggerActivityComponent.builder().applicationComponent(((MyApplication) getApplication()).applicationComponent).activityModule(new ActivityModule(this)).build();
    }


}
