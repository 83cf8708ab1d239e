/*
 * Inflates fragment_car_info as a plain fragment view with no state or listeners. newInstance
 * ignores its page argument and returns a new instance.
 */
package com.drarovel.all_in_one.delivery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseFragment;

public class CarInfoFragment extends BaseFragment {
    LayoutInflater layoutInflater;
    public static CarInfoFragment newInstance(int page) {
        CarInfoFragment car_info_fragment = new CarInfoFragment();
        return car_info_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the returned view to the container.
        View layoutView = inflater.inflate(R.layout.fragment_car_info, container, false);
        return layoutView;
    }
}
