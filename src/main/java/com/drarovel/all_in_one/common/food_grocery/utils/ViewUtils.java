/*
 * Adds a scroll listener that asks for the next page when a linear list nears its end. On every
 * scroll-state change it compares the last visible position with the adapter's item count minus a
 * margin, and calls the listener's onNextPage when the end is near enough.
 */
package com.drarovel.all_in_one.common.food_grocery.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {

    public interface OnNextPageListener {
        public void onNextPage();
    }

    /**
     * offset is the margin from the end: with 20 items and offset 3, a load is requested once
     * position 17 or later is visible.
     */
    public static void setOnNextPageListener(final RecyclerView recyclerView, final int offset, final OnNextPageListener onNextPageListener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The adapter must already be attached; a null adapter would throw here.
                int count = recyclerView.getAdapter().getItemCount();
                boolean loadMore = false;
                // Only LinearLayoutManager and its subclasses are checked; any other layout
                // manager never triggers a load.
                if (layoutManager instanceof LinearLayoutManager) {
                    loadMore = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= (count - offset);
                    Log.e("#####",loadMore+"");
                    Log.e("#####1",((LinearLayoutManager) layoutManager).findLastVisibleItemPosition()+"");

                    Log.e("#####2",count+"");

                }
                // Each state change (dragging, settling, idle) re-checks the condition, so one
                // gesture near the end can call onNextPage more than once, and the listener must
                // ignore repeats.
                if (loadMore) {
                    onNextPageListener.onNextPage();
                }
            }

        });
    }

}
