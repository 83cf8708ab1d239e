/*
 * Fills one review row from a DriverReviewsBean. For each of rating points, creation date and user
 * comment, a null value hides the matching view with GONE. Any other value makes the view visible
 * and shows the value as text.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.layout_review_item)
public class ReviewPlaceHolder {

    Context context;
    private ModelProviderProfile.DataBean.DriverReviewsBean dataBean;

    @Position
    int position;
    @View(R.id.rating_number_text)
    TextView rating_number_text;

    @View(R.id.review_date)
    TextView date_text;

    @View(R.id.review_text)
    TextView review_text;

    @View(R.id.rating_lout)
    LinearLayout rating_lout;


    public ReviewPlaceHolder(Context context , ModelProviderProfile.DataBean.DriverReviewsBean bean) {
        this.context = context;
        this.dataBean = bean;
    }
    @Resolve
    public void onResolve()
    {
        // Setting VISIBLE explicitly in each else branch means a view's final state depends only
        // on this bean, not on how it was left before.
        if (dataBean.getUser_rating_points()==null)
        {
            rating_lout.setVisibility(android.view.View.GONE);
        }
        else{
            rating_lout.setVisibility(android.view.View.VISIBLE);
            // Concatenating with an empty string turns the value into its String form before it is
            // shown.
            rating_number_text.setText(""+dataBean.getUser_rating_points());

        }

        if (dataBean.getCreated_at()==null)
        {
            date_text.setVisibility(android.view.View.GONE);
        }
        else{
            date_text.setVisibility(android.view.View.VISIBLE);
            date_text.setText(""+dataBean.getCreated_at());




        }

        if (dataBean.getUser_comment()==null)
        {
            review_text.setVisibility(android.view.View.GONE);
        }
        else{
            review_text.setVisibility(android.view.View.VISIBLE);
            review_text.setText(""+dataBean.getUser_comment());


        }
    }
}
