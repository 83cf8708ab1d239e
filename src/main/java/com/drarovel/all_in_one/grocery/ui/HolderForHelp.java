/*
 * List item for a grocery help entry that renders a String with the holder_help_grocery layout.
 * createViewHolder returns an ItemViewHolder. On every bind, that holder hides the expandable
 * section, attaches a vertical nested RecyclerView with a new adapter, and wires a click on
 * llout_report that sets the section's expanded flag and calls toggle(). The holder also receives
 * the section's expand and collapse callbacks and hides the section when a collapse completes.
 */
package com.drarovel.all_in_one.grocery.ui;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.base.adapter.RecyclerViewAdapter;
import com.drarovel.all_in_one.common.help.ExpandListener;
import com.drarovel.all_in_one.common.help.ExpandableLinearLayout;

import java.util.ArrayList;

public class HolderForHelp extends ListItemViewModel<String> {

    public HolderForHelp(String data) {
        super(data, R.layout.holder_help_grocery);
    }

    @Override
    public ListItemViewHolder<String,

    ListItemViewModel<String>> createViewHolder(ListItemViewHolder.OnClickListener listener, View mainView) {
        return new ItemViewHolder(listener,mainView);
    }

    /**
     * Acts both as expandableView's expand listener and as the click listener of the nested
     * adapter.
     */
    final static class ItemViewHolder extends ListItemViewHolder<String,ListItemViewModel<String>> implements ExpandListener, RecyclerViewAdapter.OnItemClickListener {

        public ItemViewHolder(OnClickListener listener,View view) {
            super(listener);

        }
        // Views are bound by HolderForHelp$ItemViewHolder$$ViewBinder
        LinearLayout llout_report;

        RecyclerView rv_list;


        ExpandableLinearLayout expandableView;


        /**
         * The adapter is replaced on every bind, while dataList stays the same list object for the
         * life of the holder and is what each new adapter receives.
         */
        RecyclerViewAdapter recyclerViewAdapter;
        ArrayList<ListItemViewModel> dataList = new ArrayList<>();


        @Override
        public void bindModel(ListItemViewModel<String> model, int position) {
            super.bindModel(model, position);
            // The flag is set to expanded while the view is made GONE, so the first click on
            // llout_report takes the expanded branch.
            expandableView.setExpanded(true);
            expandableView.setVisibility(View.GONE);

            expandableView.setExpandListener(this);

            recyclerViewAdapter = new RecyclerViewAdapter (this);
            rv_list.setLayoutManager(new LinearLayoutManager(rv_list.getContext(), LinearLayoutManager.VERTICAL, false));
            rv_list.setAdapter(recyclerViewAdapter);

            getData();
            recyclerViewAdapter.swapItemsAndNotify(dataList);
            // Runs on each bind; setOnClickListener replaces any earlier listener, so a recycled
            // holder does not stack handlers.
            this.initializeClicks();
        }

        private void initializeClicks()
        {
            llout_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each branch stores the opposite expanded state first and only then calls
                    // toggle().
                    if(expandableView.isExpanded())
                    {
                        Log.e("###","hey");
                        expandableView.setExpanded(false);
                        expandableView.toggle();
                    }
                    else
                    {
                        Log.e("###","ehllo");
                        expandableView.setExpanded(true);
                        expandableView.toggle();
                    }

                }
            });
        }
        private ArrayList<ListItemViewModel> getData() {

            for (int i = 0; i < 5; i++) {
            }
            return dataList;
        }

        @Override
        public void onExpandComplete() {
            Log.e("###","expend");
        }

        @Override
        public void onCollapseComplete() {
            // GONE takes the section out of layout once collapsing finishes; it stays hidden until
            // something sets it visible again.
            expandableView.setVisibility(View.GONE);
        }

        @Override
        public void onItemClick(ListItemViewModel model) {

        }
    }
}
