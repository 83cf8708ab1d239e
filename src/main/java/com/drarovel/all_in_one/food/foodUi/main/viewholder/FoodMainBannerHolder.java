/*
 * Shows a list of home-page cell contents as one swipeable banner row in the holder_for_banner
 * layout. On each bind the holder wraps every CellContents in a CollectionItems, builds a new
 * MyAdapter from that list and installs it on the card slider. MyAdapter loads each card's image
 * with Glide. A tap on a card opens BannerWebActivity with the item's redirect URL under the
 * web_url extra, or shows a no-URL toast when the URL is null or empty.
 */
package com.drarovel.all_in_one.food.foodUi.main.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.drarovel.all_in_one.multiService.ui.BannerWebActivity;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.github.islamkhsh.CardSliderViewPager;

import java.util.ArrayList;
import java.util.List;

public class FoodMainBannerHolder extends ListItemViewModel<List<HomePageModel.Data.CellContents>> {
    public FoodMainBannerHolder(List<HomePageModel.Data.CellContents> cellContents) {
        super(cellContents, R.layout.holder_for_banner);
    }


    @Override
    public ListItemViewHolder<List<HomePageModel.Data.CellContents>, ListItemViewModel<List<HomePageModel.Data.CellContents>>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener, itemView);
    }

    final class ItemViewHolder extends ListItemViewHolder<List<HomePageModel.Data.CellContents>, ListItemViewModel<List<HomePageModel.Data.CellContents>>> {

        CardSliderViewPager slider;
        /**
         * A new adapter is created on every bind instead of the existing one being updated in
         * place.
         */
        MyAdapter adapter;

        public ItemViewHolder(OnClickListener onClickListener, View itemView) {
            super(onClickListener);
        }

        @Override
        public void bindModel(ListItemViewModel<List<HomePageModel.Data.CellContents>> listViewItemModel, int position) {
            super.bindModel(listViewItemModel, position);
            List<HomePageModel.Data.CellContents> collections = listViewItemModel.payload();
            ArrayList<CollectionItems> collectionItems = new ArrayList<>();
            // Keeps the payload's order, so card i shows payload element i. An empty list gives a
            // slider with no cards, and a null payload throws on size().
            for (int x = 0; x < collections.size(); x++) {
                collectionItems.add(new CollectionItems(listViewItemModel.payload().get(x)));
            }
            adapter = new MyAdapter(collectionItems, onClickListener(), itemModel);
            slider.setAdapter(adapter);
        }
    }

    public class MyAdapter extends CardSliderAdapter<CollectionItems> {

        /**
         * Reassigned on every bindView call, so it always refers to the image of the card bound
         * most recently.
         */
        ImageView imageView;
        ListItemViewHolder.OnClickListener onClickListener;

        public MyAdapter(ArrayList<CollectionItems> collectionItems, ListItemViewHolder.OnClickListener onClickListener, ListItemViewModel<List<HomePageModel.Data.CellContents>> listViewItemModel) {
            super(collectionItems);
            this.onClickListener = onClickListener;
        }

        @Override
        public void bindView(int i, View view, CollectionItems collectionItems) {
            // Looks up the image inside the card layout returned by getItemContentLayout.
            imageView = view.findViewById(R.id.image);

            // The image is requested resized to 1280x720 pixels.
            Glide.with(imageView.getContext())
                    .load(collectionItems.cellContents.getImage())
                    .override(1280,720)
                    .into(imageView);


            imageView.setOnClickListener(v -> {
                // A null or empty redirect URL shows the no-URL toast.
                if (collectionItems.cellContents.getRedirect_url() != null && !collectionItems.cellContents.getRedirect_url().equals("")) {
                    imageView.getContext().startActivity(new Intent(imageView.getContext(), BannerWebActivity.class).putExtra("web_url", "" + collectionItems.cellContents.getRedirect_url()));
                } else {
                    Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found), Toast.LENGTH_SHORT).show();
                }
            });

        }

        @Override
        public int getItemContentLayout(int i) {
            // Every card uses the same content layout, whatever the position i.
            return R.layout.holder_item_for_banner;
        }
    }

    /**
     * Wraps one CellContents as the item type that the slider adapter is typed on.
     */
    class CollectionItems {
        HomePageModel.Data.CellContents cellContents;

        public CollectionItems(HomePageModel.Data.CellContents cellContents) {
            this.cellContents = cellContents;
        }
    }
}
