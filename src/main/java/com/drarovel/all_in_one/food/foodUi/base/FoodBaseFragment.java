/*
 * Builds a Dagger fragment component from the application component held by MyApplication plus a
 * FoodFragmentModule for this fragment. It passes that component to the subclass through
 * getDependancies in onCreate, before the superclass creation code runs.
 */
package com.drarovel.all_in_one.food.foodUi.base;

import android.os.Bundle;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.BaseFragment;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.food.di.components.DaggerFoodFragmentComponent;
import com.drarovel.all_in_one.food.di.components.FoodFragmentComponent;
import com.drarovel.all_in_one.food.di.modules.FoodFragmentModule;

public abstract class FoodBaseFragment<T extends BaseViewModel> extends BaseFragment<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes first, so injected fields are set before super.onCreate executes.
        getDependancies(getFragamntComponent());
        super.onCreate(savedInstanceState);
    }

    protected abstract void getDependancies(FoodFragmentComponent foodFragmentComponent);

    private FoodFragmentComponent getFragamntComponent() {
        // The application is reached through the host activity, so the fragment must already be
        // attached; it is by onCreate. The cast requires the application class to be
        // MyApplication.
        return DaggerFoodFragmentComponent.builder().applicationComponent(((MyApplication) getActivity().getApplicationContext()).applicationComponent).foodFragmentModule(new FoodFragmentModule(this)).build();
    }
}
