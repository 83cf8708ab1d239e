/*
 * Lists a provider's services as ServicelistItemPlaceHolder rows. newInstance packs the profile
 * bean and four strings into the arguments. onCreate reads them back, creates a DataBaseStore for
 * the slug and takes the host activity as the count listener. onCreateView then copies each
 * profile service into a ModelServiceList service bean and adds a row seeded with the count read
 * from that store. Every row shares the same store and listener.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.viewholders.ServicelistItemPlaceHolder;
import com.sam.placer.PlaceHolderView;

import java.io.Serializable;

public class FragmentServicesHandyman extends Fragment implements Serializable {

    PlaceHolderView placeholder_itemheadings;
    ModelProviderProfile.DataBean dataBean;
    /**
     * Empty until onCreate reads the arguments; passed unchanged to every row.
     */
    String pricing_tag = "";
    ServicelistItemPlaceHolder.OnCountChangeListner onCountChangeListner;
    DataBaseStore dataBaseStore;
    String segment_id = "";
    String slug;


    /**
     * Builds a separate fragment. price_type is stored in the arguments, but the rows take their
     * price type from ServiceListFragment.price_type instead.
     */
    public FragmentServicesHandyman newInstance(ModelProviderProfile.DataBean profile_data, String pricing_tag, String seg_id, String slu, String price_type) {
        FragmentServicesHandyman fragment = new FragmentServicesHandyman();
        Bundle args = new Bundle();
        try {
            args.putSerializable("data", profile_data);
            args.putString("pricing_tag", pricing_tag);
            args.putString("segment_id", seg_id);
            args.putString("slug", slu);
            args.putString("price_type", price_type);
            fragment.setArguments(args);

            return fragment;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                segment_id = getArguments().getString("segment_id");
                slug = getArguments().getString("slug");
                // The counts that onCreateView reads per service id come from this store, created
                // with the activity and the slug.
                dataBaseStore = new DataBaseStore(getActivity(), slug);
                // Throws ClassCastException, which the catch rethrows, if the host activity does
                // not implement OnCountChangeListner.
                onCountChangeListner = (ServicelistItemPlaceHolder.OnCountChangeListner) getActivity();
                dataBean = (ModelProviderProfile.DataBean) getArguments().getSerializable("data");
                pricing_tag = getArguments().getString("pricing_tag");

            } catch (Exception e) {
                throw e;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_services_handyman, container, false);
        ButterKnife.bind(this, view);
        // Requires onCreate to have run with arguments, because dataBean and dataBaseStore are set
        // only there.
        for (int i = 0; i < dataBean.getArr_services().size(); i++) {
            // The count looked up by service id is passed to the row alongside the bean; the
            // profile's own count is copied into the bean separately below.
            int count = dataBaseStore.getServiceTableCountById(dataBean.getArr_services().get(i).getId());
            // Converts the profile's service into the service-list bean type the row expects,
            // adding the profile currency and the provider id from the enclosing bean.
            ModelServiceList.DataBean.ArrServicesBean arrServicesBean = new ModelServiceList.DataBean.ArrServicesBean();
            arrServicesBean.setId(dataBean.getArr_services().get(i).getId());
            arrServicesBean.setCurrency(dataBean.getCurrency());
            // Read from the static field on ServiceListFragment, so the value is whatever that
            // class last stored there.
            arrServicesBean.setPrice_type(ServiceListFragment.price_type);
            arrServicesBean.setAmount(dataBean.getArr_services().get(i).getAmount());
            arrServicesBean.setName(dataBean.getArr_services().get(i).getName());
            arrServicesBean.setCount(dataBean.getArr_services().get(i).getCount());
            arrServicesBean.setSegment_price_card_detail_id(dataBean.getArr_services().get(i).getSegment_price_card_detail_id());
            arrServicesBean.setProvider_id(dataBean.getId());

            // The activity's class name and false are passed through to the row unchanged.
            placeholder_itemheadings.addView(new ServicelistItemPlaceHolder(getActivity(), onCountChangeListner, pricing_tag, arrServicesBean, count, dataBaseStore, getActivity().getClass().getName() + "", false));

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
