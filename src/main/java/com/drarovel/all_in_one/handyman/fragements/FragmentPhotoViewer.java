/*
 * Displays one image that Glide loads from a URL, passed in through newInstance's arguments under
 * "photo_url" and read back in onCreate.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.drarovel.all_in_one.R;
import com.bumptech.glide.Glide;

public class FragmentPhotoViewer extends Fragment {


    String photo_url;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment FragmentPhotoViewer.
     */
    public static FragmentPhotoViewer newInstance(String Url) {
        FragmentPhotoViewer fragment = new FragmentPhotoViewer();
        Bundle args = new Bundle();
        args.putString("photo_url",Url);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance, since getArguments() is dereferenced without a
        // check.
        photo_url=getArguments().getString("photo_url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=inflater.inflate(R.layout.fragment_photoviewer,container,false);
        AppCompatImageView photoview=rootView.findViewById(R.id.photoview);
        // Glide loads asynchronously within the activity's lifecycle and fills the view when the
        // image arrives, so the returned view may at first show nothing.
        Glide.with(getActivity()).load(photo_url).into(photoview);

        return rootView;
    }
}
