/*
 * Builds the multi-service home screen from one ModelMultService response. setData walks the
 * response's sections in order and sends each one, by its literal cell_title, to a view in this
 * layout. Banner entries feed a card slider through MyAdapter. Recent and all-service sections
 * become child holders stacked in placeHolderBelow, and popular restaurant and store sections fill
 * two horizontal lists. The constructor only stores the context, response, coordinates and
 * fragment callback, which setData passes on to the child holders it builds. MyRecentAdapter and
 * CollectionItemsBanner follow the same pattern as the banner adapter and its item wrapper.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.holders;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarovel.all_in_one.PopularRestro;
import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.ui.BannerWebActivity;
import com.drarovel.all_in_one.multiService.ui.fragments.ModelMultService;
import com.drarovel.all_in_one.multiService.ui.fragments.MultiHomeFragment;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolder;
import com.drarovel.all_in_one.multiService.ui.fragments.SetServiceViewHolderVertical;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderAdapter;
import com.github.islamkhsh.CardSliderViewPager;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.ArrayList;

@Layout(R.layout.set_home_screen_data)
public class SetHomeScreenData {

    Context context;
    ModelMultService multService;

    @View(R.id.slider)
    CardSliderViewPager slider;
    @View(R.id.slider_banner)
    CardSliderViewPager slider_banner;

    /**
     * Public, unlike the other bound views. It receives the RECENTS and ALL SERVICES holders in
     * the same order their sections appear in the response.
     */
    @View(R.id.placeHolderBelow)
    public PlaceHolderView placeHolderBelow;

    @View(R.id.placeHolderPopular)
    PlaceHolderView placeHolderPopular;

    @View(R.id.placeHolderPopularStore)
    PlaceHolderView placeHolderPopularStore;

    @View(R.id.tv_view_name)
    TextView tv_view_name;

    @View(R.id.tv_popular_store)
    TextView tv_popular_store;
    MyAdapter adapter;
    MyRecentAdapter myRecentAdapter;
    /**
     * The coordinates are not read in this class; they are handed to SetServiceViewHolderVertical
     * and to every PopularRestro.
     */
    Double lat,lng;
    /**
     * Callback handed to each child holder built in setData.
     */
    MultiHomeFragment.OnFrgamentChange onFrgamentChange;
    public SetHomeScreenData(Context context, ModelMultService multService, Double lat, Double lng, MultiHomeFragment.OnFrgamentChange onFrgamentChange) {
        this.context = context;
        this.multService = multService;
        this.lat = lat;
        this.lng = lng;
        this.onFrgamentChange = onFrgamentChange;
    }

    @Resolve
    public void setData(){
        // Diagnostic output only: the logged ride-config flag does not affect anything setData
        // builds. A null anywhere in this getter chain throws before any section is processed.
        Log.e("MainScreenView",""+new SessionManager(context).getAppConfig().getData().getRide_config().isCategory_vehicle_type_module());
        // Declared outside the loop, so every BANNERS section in the response adds to the same
        // list, and each new adapter is built from all items gathered so far. For example,
        // sections with 2 and then 3 contents leave a final slider of 5 cards.
        ArrayList<CollectionItems> list = new ArrayList<>();
        ArrayList<CollectionItemsBanner> listRecent =  new ArrayList<>();
        // Titles are matched exactly and case-sensitively. A section whose title matches none of
        // the five strings is skipped, and a null title throws NullPointerException from equals.
        for (int i = 0; i < multService.getData().size(); i++) {
            if(multService.getData().get(i).getCell_title().equals("BANNERS")){
                // An empty BANNERS section leaves the slider without an adapter instead of giving
                // it an empty one.
                if(multService.getData().get(i).getCell_contents().size()>0){
                    for (int k = 0; k < multService.getData().get(i).getCell_contents().size(); k++) {
                        list.add(new CollectionItems(multService.getData().get(i).getCell_contents().get(k)));
                    }
                    adapter = new MyAdapter(list);
                    slider.setAdapter(adapter);
                }

            }
            if(multService.getData().get(i).getCell_title().equals("RECENTS")){
                if(multService.getData().size() > 0){
                    // Each RECENTS section adds one SetServiceViewHolder holding all its contents
                    // and its display title (cell_title_text).
                    SetServiceViewHolder setServiceViewHolder =   new SetServiceViewHolder(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title_text(),onFrgamentChange);
                    placeHolderBelow.addView(setServiceViewHolder);
                }
            }

            if(multService.getData().get(i).getCell_title().equals("ALL SERVICES")){
                if(multService.getData().size() > 0){
                    // Unlike the RECENTS holder, this one also receives lat and lng.
                    SetServiceViewHolderVertical setServiceViewHolder =   new SetServiceViewHolderVertical(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title_text(),lat,lng,onFrgamentChange);
                    placeHolderBelow.addView(setServiceViewHolder);
                }
            }

            if(multService.getData().get(i).getCell_title().equals("POPULAR_RESTAURANT")){

                // The header and list are only ever made visible here, never hidden. When the
                // response has no such section, they keep whatever visibility the layout gives
                // them.
                tv_view_name.setVisibility(android.view.View.VISIBLE);
                placeHolderPopular.setVisibility(android.view.View.VISIBLE);
                placeHolderPopular.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                tv_view_name.setText(""+multService.getData().get(i).getCell_title_text());
                if(multService.getData().size() > 0){
                    for (int k = 0; k < multService.getData().get(i).getCell_contents().size(); k++) {
                        // One PopularRestro per content item. Each gets the whole content list,
                        // the raw cell_title and its own item, so three contents add three cards.
                        PopularRestro popularRestro = new PopularRestro(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title(),lat,lng,onFrgamentChange,multService.getData().get(i).getCell_contents().get(k));
                        placeHolderPopular.addView(popularRestro);
                    }

                }
            }

            // Same steps as the restaurant branch, but filling the store header and list.
            if(multService.getData().get(i).getCell_title().equals("POPULAR_STORE")){
                tv_popular_store.setVisibility(android.view.View.VISIBLE);
                placeHolderPopularStore.setVisibility(android.view.View.VISIBLE);
                placeHolderPopularStore.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                tv_popular_store.setText(""+multService.getData().get(i).getCell_title_text());
                if(multService.getData().size() > 0){
                    for (int k = 0; k < multService.getData().get(i).getCell_contents().size(); k++) {
                        PopularRestro popularRestro = new PopularRestro(context,multService.getData().get(i).getCell_contents(),multService.getData().get(i).getCell_title(),lat,lng,onFrgamentChange,multService.getData().get(i).getCell_contents().get(k));
                        placeHolderPopularStore.addView(popularRestro);
                    }

                }
            }

        }

    }


    /**
     * Wraps one content entry so it can serve as a slider item.
     */
    class CollectionItems {
        public CollectionItems(ModelMultService.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }

        ModelMultService.DataBean.CellContentsBean cellContents;
    }


    class CollectionItemsBanner {
        public CollectionItemsBanner(ModelMultService.DataBean.CellContentsBean cellContents) {
            this.cellContents = cellContents;
        }



        ModelMultService.DataBean.CellContentsBean cellContents;
    }

    /**
     * Binds banner entries into the card slider; every card uses the same item layout.
     */
    public class MyAdapter extends
            CardSliderAdapter<CollectionItems> {
        ImageView imageView;

        public MyAdapter(
                ArrayList<CollectionItems> list) {
            super(list);
        }

        @Override
        public void bindView(int position, android.view.View itemContentView, CollectionItems data) {
            imageView = (ImageView) itemContentView.findViewById(R.id.img);
            // An entry with an empty image string gets no image load and no click listener.
            if(data.cellContents.getImage().equals("")){

            }else {
                Glide.with(imageView
                        .getContext())
                        .load(data.cellContents.getImage())
                        .into(imageView);
                // A view holds only one click listener, so the next call replaces this empty one.
                imageView.setOnClickListener(view -> {});
                imageView.setOnClickListener(v -> {
                    // A non-empty redirect_url is opened in BannerWebActivity under the "web_url"
                    // extra; otherwise a toast reports that no URL was found.
                    if(!data.cellContents.getRedirect_url().equals("")){
                        imageView.getContext().startActivity(new Intent(imageView.getContext(),
                                BannerWebActivity.class).putExtra("web_url",
                                ""+data.cellContents.getRedirect_url()));
                    }else {
                        Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found), Toast.LENGTH_SHORT).show();
                    }
                });
            }


        }

        @Override
        public int getItemContentLayout(int position) {
            return R.layout.holder_item_for_banner1;
        }
    }

    /**
     * Same binding and click handling as MyAdapter, but over CollectionItemsBanner items.
     */
    public class MyRecentAdapter extends
            CardSliderAdapter<CollectionItemsBanner> {
        ImageView imageView;

        public MyRecentAdapter(ArrayList<CollectionItemsBanner> list) {
            super(list);
        }

        @Override
        public void bindView(int position, android.view.View itemContentView, CollectionItemsBanner data) {
            imageView = (ImageView) itemContentView.findViewById(R.id.img);
            if(data.cellContents.getImage().equals("")){

            }else {
                Glide.with(imageView
                        .getContext())
                        .load(data.cellContents.getImage())
                        .into(imageView);
                imageView.setOnClickListener(view -> {});
                imageView.setOnClickListener(v -> {
                    if(!data.cellContents.getRedirect_url().equals("")){
                        imageView.getContext().startActivity(new Intent(imageView.getContext(),
                                BannerWebActivity.class).putExtra("web_url",
                                ""+data.cellContents.getRedirect_url()));
                    }else {
                        Toast.makeText(imageView.getContext(), imageView.getContext().getString(R.string.no_url_found), Toast.LENGTH_SHORT).show();
                    }
                });
            }


        }

        @Override
        public int getItemContentLayout(int position) {
            return R.layout.holder_item_for_banner1;
        }
    }






}
