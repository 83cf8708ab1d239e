package com.drarovel.all_in_one.handyman.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProfileList;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.List;

/**
 * List adapter that shows each service type's name together with its amount, prefixed by the
 * currency stored in the user's session. The session manager is created once in the constructor
 * and read for every row.
 */
public class ServiceListAdapter extends BaseAdapter {

    Context context;
    List<ModelProfileList.DataBean.ServiceTypeBean> serviceTypeBeanlist;
    SessionManager sessionManager;

    public ServiceListAdapter(Context context, List<ModelProfileList.DataBean.ServiceTypeBean> serviceTypeBeanlist, String pricingTag) {
        this.context = context;
        this.serviceTypeBeanlist  = serviceTypeBeanlist;
         // The SessionManager is built from the given context and used later by getView to look up
         // the currency.
         sessionManager = new SessionManager(context);
    }

    @Override
    public int getCount() {
        return serviceTypeBeanlist.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the service bean itself, not its position.
        return serviceTypeBeanlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call and the recycled view is not reused.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.show_service_list_item, null ,false);
            TextView service_text = (TextView)view.findViewById(R.id.service_text);
            TextView price_text = (TextView)view.findViewById(R.id.price_text);
            service_text.setText(""+serviceTypeBeanlist.get(i).getName());
            // The currency is looked up again for each row. For example, currency "USD" and amount
            // 25 give "USD 25". If the lookup returns null, the text begins with "null".
            price_text.setText(  sessionManager.getUserDetails().get("currency")+ " "+serviceTypeBeanlist.get(i).getAmount() );
        return view;

    }
}
