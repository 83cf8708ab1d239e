/*
 * Abstract base for grocery fragments that builds a Dagger grocery fragment component in onCreate.
 * It lets the subclass inject itself from that component before the base fragment's onCreate runs,
 * mirroring the grocery activity base.
 */
package com.drarovel.all_in_one.grocery.base;

import android.os.Bundle;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.base.BaseFragment;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.grocery.di.components.DaggerGroceryFragmentComponent;
import com.drarovel.all_in_one.grocery.di.components.GroceryFragmentComponent;
import com.drarovel.all_in_one.grocery.di.modules.GroceryFragmentModule;

public abstract class GroceryBaseFragment<T extends BaseViewModel> extends BaseFragment<T> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are set before super.onCreate so the base fragment's creation code finds
        // them in place.
        getDependancies(getFragamntComponent());
        super.onCreate(savedInstanceState);
    }

    /**
     * Reaches the application through getActivity, so it is only usable while the fragment is
     * attached. That is true in onCreate; a detached fragment would throw here. The component is
     * rebuilt on each call.
     */
    private GroceryFragmentComponent getFragamntComponent() {
        return DaggerGroceryFragmentComponent
                .builder()
                .applicationComponent(((MyApplication) getActivity().getApplicationContext()).applicationComponent)
                .groceryFragmentModule(new GroceryFragmentModule(this))
                .build();
    }

    protected abstract void getDependancies(GroceryFragmentComponent fragamntComponent);

}
