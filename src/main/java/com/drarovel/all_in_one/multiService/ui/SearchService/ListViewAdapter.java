/*
 * Shows a list of service entries with a name and an image per row, filters that list in place by
 * name, and hands the tapped entry back to the calling activity as its result before finishing it.
 * The constructor keeps the caller's list by reference as segments and takes a private snapshot of
 * its entries. filter rebuilds segments from that snapshot, so the caller's own list object
 * changes too. getView reads segments at bind time and on each tap, so a tap always reflects the
 * current filtered contents.
 */
package com.drarovel.all_in_one.multiService.ui.SearchService;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter extends BaseAdapter {

    Activity mContext;
    LayoutInflater inflater;
    List<ModelMultService.DataBean.CellContentsBean> segments = null;
    /**
     * Snapshot of every entry present at construction; filter always refills segments from here,
     * so narrowing the query never loses entries permanently.
     */
    private ArrayList<ModelMultService.DataBean.CellContentsBean> arraylist;
    Double lat, lng;

    public ListViewAdapter(Activity context, List<ModelMultService.DataBean.CellContentsBean> segments, Double lat, Double lng) {
        mContext = context;
        this.segments = segments;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ModelMultService.DataBean.CellContentsBean>();
        // Copying before any filtering matters, because filter clears segments, which is the same
        // object the caller passed in.
        this.arraylist.addAll(segments);
        this.lat = lat;
        this.lng = lng;

    }

    public class ViewHolder {
        TextView name;
        LinearLayout root;
        ImageView segment_icon;
    }

    @Override
    public int getCount() {
        return segments.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the entry; callers needing the entry must
        // index segments themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and its child views
        // are cached in a ViewHolder stored as the tag; recycled rows reuse that holder and skip
        // findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.search_item, null);
            // Locate the TextViews in search_item.xml
            holder.name = (TextView) view.findViewById(R.id.tvServiceName);
            holder.root = (LinearLayout) view.findViewById(R.id.llService);
            // Locate the ImageView in search_item.xml
            holder.segment_icon = (ImageView) view.findViewById(R.id.ivCategory);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextView
        holder.name.setText(segments.get(position).getName());
        Glide.with(mContext).load(segments.get(position).getImage()).into(holder.segment_icon);
        // The listener is replaced on every bind so it captures this call's position, not the
        // position the recycled row last showed.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                mContext.setResult(Activity.RESULT_OK, returnIntent);
                returnIntent.putExtra("title", segments.get(position).getTitle());
                // Passing the entry itself through putExtra requires its class to be Serializable
                // or Parcelable.
                returnIntent.putExtra("data", segments.get(position));
                mContext.finish();
            }
        });


        return view;
    }

    // Filters the list by service name
    public void filter(String charText) {
        // Both the query and each name are lowercased with the default locale, making the match a
        // case-insensitive substring test; for example "car" matches "Car Wash" and "Scar".
        charText = charText.toLowerCase(Locale.getDefault());
        segments.clear();
        if (charText.length() == 0) {
            // An empty query restores every snapshot entry in its original order.
            segments.addAll(arraylist);
        } else {
            for (ModelMultService.DataBean.CellContentsBean wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    segments.add(wp);
                }
            }
        }
        // Without this the ListView would keep drawing rows from stale counts and positions.
        notifyDataSetChanged();
    }


}
