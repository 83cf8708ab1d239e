/*
 * Shows a list of restaurant banners as a swipeable card slider inside one list row. The row model
 * holds the whole banner list and uses the holder_for_banner layout. Its holder wraps each banner
 * in a CollectionItems entry and hands that list to a new MyAdapter on every bind. MyAdapter then
 * fills one page per entry by loading the banner image with Glide. The slider field is set by the
 * matching ViewBinder and must be in place before bindModel runs.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.github.islamkhsh.CardSliderViewPager;

import java.util.ArrayList;
import java.util.List;

public class FoodMainItemBanners extends ListItemViewModel<List<ProductResponse.Restaurant.Banners>> {

    public FoodMainItemBanners(List<ProductResponse.Restaurant.Banners> payload) {
        super(payload, R.layout.holder_for_banner);
    }

    @Override
    public ListItemViewHolder<List<ProductResponse.Restaurant.Banners>, ListItemViewModel<List<ProductResponse.Restaurant.Banners>>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View root) {
        return new ItemViewHolder(onClickListener, root);
    }

    final class ItemViewHolder extends ListItemViewHolder<List<ProductResponse.Restaurant.Banners>, ListItemViewModel<List<ProductResponse.Restaurant.Banners>>> {

        CardSliderViewPager slider;

        MyAdapter adapter;

        public ItemViewHolder(OnClickListener onClickListener, View root) {
            super(onClickListener);
        }

        @Override
        public void bindModel(ListItemViewModel<List<ProductResponse.Restaurant.Banners>> model, int position) {
            super.bindModel(model, position);

            // Each bind rebuilds the wrapped list from the payload in order, so three banners give
            // three slider pages and an empty list gives an adapter with no pages.
            final List<CollectionItems> list = new ArrayList<>();
            for (int i = 0; i < model.payload().size(); i++) {
                list.add(new CollectionItems(model.payload().get(i)));
            }
            // A new adapter replaces any earlier one on this slider, so a recycled row shows only
            // the current model's banners.
            adapter = new MyAdapter((ArrayList) list, onClickListener(), itemModel);
            slider.setAdapter(adapter);
        }
    }

    public class MyAdapter extends CardSliderAdapter<CollectionItems> {

        ImageView imageView;
        ListItemViewHolder.OnClickListener onClickListener;

        public MyAdapter(ArrayList items, ListItemViewHolder.OnClickListener onClickListener, ListItemViewModel<List<ProductResponse.Restaurant.Banners>> model) {
            super(items);
            this.onClickListener = onClickListener;
        }

        @Override
        public int getItemContentLayout(int i) {
            // Every page uses the same layout, whatever the position i.
            return R.layout.holder_item_for_banner;
        }

        @Override
        public void bindView(int i, View view, final CollectionItems item) {
            imageView = view.findViewById(R.id.image);
            // Glide scales the banner image to 1280 by 720 pixels before placing it in the page's
            // image view.
            Glide.with(imageView.getContext())
                    .load(item.cellContents.getImage()).override(1280, 720)
                    .into(imageView);
            imageView.setOnClickListener(v -> {

            });
        }
    }

    class CollectionItems {
        ProductResponse.Restaurant.Banners cellContents;

        public CollectionItems(ProductResponse.Restaurant.Banners cellContents) {
            this.cellContents = cellContents;

        }
    }
}
