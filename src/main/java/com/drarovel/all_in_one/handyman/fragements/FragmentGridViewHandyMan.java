/*
 * Shows a provider profile's gallery in a grid, or a no-photos message when the gallery list is
 * empty. newInstance puts the profile bean into the arguments and onCreate reads it back.
 * onCreateView binds the views and then picks which one to show from the size of
 * getDriver_gallery.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.drarovel.all_in_one.handyman.adapters.GridViewGalleryAdapter;

import java.io.Serializable;

public class FragmentGridViewHandyMan extends Fragment implements Serializable {

    GridView gridview_gallery;
    /**
     * Set in onCreate only when arguments exist; onCreateView requires it to be non-null.
     */
    private ModelProviderProfile.DataBean dataBean;
    TextView no_photos_text;
    /**
     * Returns a new fragment rather than configuring this one, with the bean stored serialized
     * under "data".
     */
    public FragmentGridViewHandyMan newInstance(ModelProviderProfile.DataBean profile_data) {
        FragmentGridViewHandyMan fragment = new FragmentGridViewHandyMan();
        Bundle args = new Bundle();
        args.putSerializable("data", profile_data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dataBean = (ModelProviderProfile.DataBean) getArguments().getSerializable("data");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fragment_grid_view_handy_man, container, false);
        ButterKnife.bind(this, view);
        // With an empty gallery the message is shown and the grid hidden; otherwise the reverse,
        // with an adapter built from the whole bean. Both visibilities are set in each branch, so
        // the result does not depend on the layout's defaults.
        if (dataBean.getDriver_gallery().size()==0) {
            no_photos_text.setVisibility(View.VISIBLE);
            gridview_gallery.setVisibility(View.GONE);
        }
        else
        {
            no_photos_text.setVisibility(View.GONE);
            gridview_gallery.setVisibility(View.VISIBLE);
            GridViewGalleryAdapter gridViewGalleryAdapter=new GridViewGalleryAdapter(getActivity(),dataBean);
            gridview_gallery.setAdapter(gridViewGalleryAdapter);
        }

        return view;
    }

}
