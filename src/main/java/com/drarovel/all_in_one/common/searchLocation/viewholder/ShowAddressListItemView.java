/*
 * Presents one saved address as a list row. The model pairs an address record with the
 * holder_for_address layout and creates an ItemViewHolder. The holder writes the joined address
 * parts into its text field and passes taps back with the wrapped record. Tap routing depends on
 * the companion binder calling onClick.
 */
package com.drarovel.all_in_one.common.searchLocation.viewholder;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;

public class ShowAddressListItemView extends ListItemViewModel<AddAddressResponse.DataBean> {
    public ShowAddressListItemView(AddAddressResponse.DataBean itemModel) {
        super(itemModel, R.layout.holder_for_address);
    }

    @Override
    public ListItemViewHolder<AddAddressResponse.DataBean, ListItemViewModel<AddAddressResponse.DataBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener, view);
    }

    /**
     * Reports any other model as the same item, whatever record it wraps.
     */
    @Override
    public boolean equalsById(ListItemViewModel listItemViewModel) {
        return true;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel listItemViewModel) {
        return true;
    }

    static final class ItemViewHolder extends ListItemViewHolder<AddAddressResponse.DataBean, ListItemViewModel<AddAddressResponse.DataBean>>{


        TextView txt_address;

        ItemViewHolder(OnClickListener onClickListener, View view) {
            super(onClickListener);
        }

        @Override
        public void bindModel(ListItemViewModel<AddAddressResponse.DataBean> model, int position) {
            super.bindModel(model, position);

            try{

                // Joins the four parts and drops empty ones along with their separator. For house
                // "12", floor "", building "Rose Court" and address "Main St", the text is "12
                // Rose Court, Main St". Any exception, such as one from a null part, is swallowed,
                // and the previous text stays shown.
                txt_address.setText((model.payload().getHouse_name().isEmpty() ?"":model.payload().getHouse_name()+ " ")
                        +(model.payload().getFloor().isEmpty() ?"":model.payload().getFloor()+ " ")
                        +(model.payload().getBuilding().isEmpty() ?"":model.payload().getBuilding() + ", ")
                        +(model.payload().getAddress().isEmpty() ?"":model.payload().getAddress()));

            }catch (Exception e){

            }


        }

        void onClick() {
            onClickListener().onClick(itemModel);
        }


    }
}
