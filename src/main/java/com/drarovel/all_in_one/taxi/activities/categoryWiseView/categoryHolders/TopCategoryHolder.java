/*
 * Shows one service type from the shared model's list at this row's adapter position, with a
 * highlighted background when that entry is selected. Tapping the row makes it the only selected
 * entry, hands it to a hosting MainActivity, and refreshes the whole list. The library fills the
 * views and position before onResolve runs.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.categoryHolders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.activities.MainActivity;
import com.drarovel.all_in_one.taxi.models.NewCategoryWiseModel;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_top_category)
public class TopCategoryHolder {

    @View(R.id.llSelectCategory)
    LinearLayout linearLayout;
    @View(R.id.text_main)
    TextView textView;
    @Position
    int position;
    Context context;
    /**
     * Shared by every row of the list, so the selection flags on its service-type entries are the
     * one selection state all rows read.
     */
    NewCategoryWiseModel newHolderModel;
    PlaceHolderView main_placeholder;

    public TopCategoryHolder(Context context,
                             NewCategoryWiseModel newHolderModel,
                             PlaceHolderView main_placeholder) {
        this.context = context;
        this.newHolderModel = newHolderModel;
        this.main_placeholder = main_placeholder;
    }

    @Resolve
    public void onResolve() {

        // The position injected by the library indexes service_types, so row 0 shows the first
        // service type.
        textView.setText(newHolderModel.getData().getService_types().get(position).getServiceName() + "");
        if (newHolderModel.getData().getService_types().get(position).isSelected()) {
            textView.setBackgroundResource(R.drawable.car_type);
        } else {
            textView.setBackgroundResource(R.drawable.white_circle);
        }
    }

    @Click(R.id.llSelectCategory)
    public void onClickCategory() {
        // The tapped entry is set true and every other entry false, so one entry stays selected:
        // tapping row 2 of 4 leaves only index 2 true.
        for (int i = 0; i < newHolderModel.getData().getService_types().size(); i++) {
            if (position == i) {
                newHolderModel.getData().getService_types().get(i).setSelected(true);
            } else {
                newHolderModel.getData().getService_types().get(i).setSelected(false);
            }
        }
        // Other hosts get only the visual update.
        if (context instanceof MainActivity) {
            ((MainActivity) context).setData(newHolderModel, newHolderModel.getData().getService_types().get(position), newHolderModel.getData().getService_types().get(position).getId());
        }
        // Refresh re-runs onResolve on every row, which clears the old highlight.
        main_placeholder.refresh();
    }


}
