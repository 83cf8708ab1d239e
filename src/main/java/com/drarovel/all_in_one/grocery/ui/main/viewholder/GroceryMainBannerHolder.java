/*
 * Turns a list of home-screen cell contents into a swipeable banner row using the
 * holder_for_banner layout. On each bind, the row's holder wraps every cell in a CollectionItems
 * entry and puts a new MyAdapter with those entries on the slider. For each slide, MyAdapter loads
 * the cell's image with Glide at 1280 by 720. A tap on a slide either opens BannerWebActivity with
 * the cell's redirect URL under the "web_url" extra, or shows the no-URL toast when that URL is
 * empty.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.multiService.ui.BannerWebActivity;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.github.islamkhsh.CardSliderViewPager;

import java.util.ArrayList;
import java.util.List;

public class GroceryMainBannerHolder extends ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> {

    public GroceryMainBannerHolder(List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean> payload) {
        super(payload, R.layout.holder_for_banner);
    }

    @Override
    public ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>> createViewHolder(ListItemViewHolder.OnClickListener eventListener, View view) {
        return new ItemViewHolder(eventListener, view);
    }

    /**
     * slider is set from R.id.slider by the matching ViewBinder, and bindModel dereferences it, so
     * that binding has to happen before bindModel runs.
     */
    final class ItemViewHolder extends ListItemViewHolder<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>>>
    {
        MyAdapter adapter;
        CardSliderViewPager slider;


        public ItemViewHolder(OnClickListener eventListener, View view) {
            super(eventListener);
        }

        public void bindModel(ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> model, int position) {
            super.bindModel(model, position);

            // Cells are wrapped in payload order, so slide i shows payload element i; an empty
            // payload gives a slider with no slides.
            ArrayList <CollectionItems> collList = new ArrayList<>();

            for (int i=0; i<model.payload().size(); i++)
            {
                collList.add(new CollectionItems(model.payload().get(i)));
            }

            // A new adapter is built on every bind and replaces the slider's old one, so a
            // recycled holder does not keep the slides of the row it showed before.
            adapter = new MyAdapter (collList,onClickListener(),itemModel);
            slider.setAdapter(adapter);
        }
    }

    public class MyAdapter extends CardSliderAdapter<CollectionItems> {

        ImageView imageView;
        ListItemViewHolder.OnClickListener onClickListener;

        public MyAdapter(ArrayList<CollectionItems> list, ListItemViewHolder.OnClickListener onClickListener, ListItemViewModel<List<GroceryHomeModel.ResponseBean.DataBean.CellContentsBean>> itemModel) {
            super(list);
            this.onClickListener=onClickListener;
        }

        @Override
        public void bindView(int position, View itemContentView, CollectionItems item) {
            imageView = itemContentView.findViewById(R.id.image);
            // override(1280, 720) makes Glide load the image at that size instead of the measured
            // size of the view.
            Glide.with(imageView.getContext()).load(item.cellContents.getImage()).override(1280, 720).into(imageView);
            imageView.setOnClickListener(v -> {
                // An empty redirect URL leaves nowhere to open, so the tap shows a toast instead
                // of starting the web screen.
                if (!item.cellContents.getRedirect_url().equals("")) {
                    imageView.getContext().startActivity(new Intent(imageView.getContext(), BannerWebActivity.class).putExtra("web_url", "" + item.cellContents.getRedirect_url()));
                } else {
                    Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found), Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public int getItemContentLayout(int position) {
            // Every slide uses this one layout, which must contain an ImageView with id image for
            // bindView to find.
            return R.layout.holder_item_for_banner;
        }
    }

    /**
     * Wraps one cell so it can be used as the slider adapter's item type; it holds only that
     * reference.
     */
    class CollectionItems {
        GroceryHomeModel.ResponseBean.DataBean.CellContentsBean cellContents;

        public CollectionItems(GroceryHomeModel.ResponseBean.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }
    }

}
