/*
 * Lists a provider profile's reviews, one ReviewPlaceHolder row per review, or shows a no-reviews
 * message when there are none. newInstance stores the profile bean under "data" and onCreate reads
 * it back. onCreateView binds the views and then fills the container or swaps it for the message.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.drarovel.all_in_one.handyman.viewholders.ReviewPlaceHolder;
import com.sam.placer.PlaceHolderView;

import java.io.Serializable;

public class FragmentReviewsHanyMan extends Fragment implements Serializable {
    PlaceHolderView review_placeholder;
    /**
     * Set in onCreate only when arguments exist; onCreateView needs it to be non-null.
     */
    private ModelProviderProfile.DataBean dataBean;
    TextView no_reviews_text;

    /**
     * Returns a separate fragment whose arguments carry the serialized bean.
     */
    public FragmentReviewsHanyMan newInstance(ModelProviderProfile.DataBean profile_data) {
        FragmentReviewsHanyMan fragment = new FragmentReviewsHanyMan();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_reviews_hany_man, container, false);
        ButterKnife.bind(this, view);


        // Any review fills the container and leaves the layout's visibilities unchanged. No
        // reviews hide the container and show the message instead.
        if (dataBean.getDriver_reviews().size()>0)
        {
            // Adds rows in list order, so the first review appears first.
            for (int i=0;i<dataBean.getDriver_reviews().size();i++)
            {
                review_placeholder.addView(new ReviewPlaceHolder(getActivity(),dataBean.getDriver_reviews().get(i)));
            }
        }
        else
        {

            review_placeholder.setVisibility(View.GONE);
            no_reviews_text.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
