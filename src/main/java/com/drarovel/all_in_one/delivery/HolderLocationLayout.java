/*
 * Binds one delivery drop point as a row of a PlaceHolderView list. The row shows the drop
 * location, receiver fields, a list of product quantity rows and two product photos, and lets the
 * user expand the form, pick a country code and save. When the hosting Activity is a
 * DeliveryProductsSteps, it acts as the hub. The constructor registers this holder for the first
 * and second image results (onSet and onSetSecond), image taps are forwarded to it with this row's
 * position, and save hands it the collected values. Product rows write quantities into the shared
 * selectorbucket map keyed by product index, and onClickSave turns that map into a JSON array of
 * id and quantity pairs.
 */
package com.drarovel.all_in_one.delivery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.help.ExpandListener;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.bumptech.glide.Glide;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holder for one drop point. It implements the activity's two image-result interfaces so picked
 * photos come back here, and ExpandListener for the arrow drawable swaps.
 */
@Layout(R.layout.holder_location_layout)
public class HolderLocationLayout implements ApiManagerNew.APIFETCHER, ExpandListener, DeliveryProductsSteps.NewClassInterface, DeliveryProductsSteps.NewClassInterfaceSecond {


    @View(R.id.tv_product_image)
    TextView tv_product_image;
    @View(R.id.iv_first_iamge)
    ImageView iv_first_iamge;
    @View(R.id.iv_second_image)
    ImageView iv_second_image;
    @View(R.id.ll_show_image_first)
    LinearLayout ll_show_image_first;
    @View(R.id.ll_show_image_second)
    LinearLayout ll_show_image_second;
    @View(R.id.llImageFirst)
    LinearLayout llImageFirst;
    @View(R.id.llImageSecond)
    LinearLayout llImageSecond;
    @View(R.id.tv_drop_point)
    TextView tv_drop_point;
    @View(R.id.et_receiver_name)
    TextView et_receiver_name;
    @View(R.id.et_receiver_phone)
    EditText et_receiver_phone;
    @View(R.id.country_code)
    TextView country_code;
    @View(R.id.et_additional_notes)
    EditText et_additional_notes;
    @View(R.id.expandableView)
    LinearLayout expandableView;
    @View(R.id.placeHolderProducts)
    PlaceHolderView placeHolderProducts;
    @View(R.id.arrow)
    ImageView arrow;
    @View(R.id.downarrow)
    ImageView downarrow;

    @View(R.id.iv_tick)
    ImageView iv_tick;
    /**
     * image1 and image2 hold the URIs of photos picked in this session through onSet and
     * onSetSecond; onClickSave reports images as present only when both are non-empty.
     */
    String image1 = "";
    String image2 = "";
    String image = "";
    String countryCode = "";
    boolean readyToNextScreen = false;
    /**
     * Filled in by the PlaceHolderView library with this row's index; it is passed to the activity
     * so it knows which drop the image taps and save belong to.
     */
    @Position
    int position;
    Activity context;
    int checkOutId;
    ModelDeliveryDetails.DataBean.DeliveryDropDetailsBean deliveryDropDetailsBean;
    ModelDeliveryDetails.DataBean data;

    // product position -> entered quantity, shared by all product rows
    private HashMap<String, String> selectorbucket = new HashMap<String, String>();
    SessionManager sessionManager;
    ApiManagerNew apiManagerNew;
    ProgressDialog progressDialog;

    /**
     * Registration with the activity happens only when context is a DeliveryProductsSteps; with
     * any other Activity, onSet and onSetSecond are never wired up and the image taps and save do
     * nothing.
     */
    public HolderLocationLayout(Activity context, int checkoutId, String countryCode, ModelDeliveryDetails.DataBean.DeliveryDropDetailsBean deliveryDropDetailsBean, ModelDeliveryDetails.DataBean data) {
        this.context = context;
        this.checkOutId = checkoutId;
        this.deliveryDropDetailsBean = deliveryDropDetailsBean;
        this.countryCode = countryCode;
        this.data = data;
        sessionManager = new SessionManager(context);

        apiManagerNew = new ApiManagerNew(this, context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.loading));
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).setClassListener(this);
        }

        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).setClassListenerSecondImage(this);
        }
    }

    /**
     * Runs each time the row is bound. Because it empties the product list and selectorbucket
     * before rebuilding, any quantities typed before a rebind are discarded.
     */
    @Resolve
    public void onResolved() {


        // For Arabic, the phone field is aligned to the right; any exception from reading the
        // language is swallowed so binding continues.
        try {
            if (sessionManager.getLanguage().equals("ar")) {
                et_receiver_phone.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
        } catch (Exception e) {

        }
        tv_drop_point.setText("" + deliveryDropDetailsBean.getDrop_location());
        placeHolderProducts.removeAllViews();
        selectorbucket.clear();
        // Rows are added in order after removeAllViews, so each row's pos equals the product index
        // i, which is the key onClickSave looks up in selectorbucket.
        for (int i = 0; i < data.getProduct_list().size(); i++) {
            placeHolderProducts.addView(new HolderProducts(selectorbucket, data.getProduct_list().get(i).getProduct_name(), data.getProduct_list().get(i).getWeight_unit()));
        }

        if (data.getDelivery_drop_details().size() == 1) {
            if (position == 0) {
                if (deliveryDropDetailsBean.isDetails_fill_status()) {
                } else {
                }
            }
        }

        // the server's placeholder image means no product image was uploaded
        if (!deliveryDropDetailsBean.getProduct_image_one().equals("") && !deliveryDropDetailsBean.getProduct_image_one().equals("https://storage.example/static-images/no-image.png?X-Amz-Content-Sha256=UNSIGNED-PAYLOAD&X-Amz-Algorithm=AWS4-HMAC-SHA256&X-Amz-Credential=YOUR_ACCESS_KEY_ID%2F20201128%2Fap-south-1%2Fs3%2Faws4_request&X-Amz-Date=20201128T091842Z&X-Amz-SignedHeaders=host&X-Amz-Expires=36000&X-Amz-Signature=YOUR_SIGNATURE")) {
            // Only the first image URL decides the branch; when it is a real image, both stored
            // URLs are loaded into the previews in place of the upload buttons.
            llImageFirst.setVisibility(android.view.View.GONE);
            ll_show_image_first.setVisibility(android.view.View.VISIBLE);
            llImageSecond.setVisibility(android.view.View.GONE);
            ll_show_image_second.setVisibility(android.view.View.VISIBLE);
            Glide.with(context).load(deliveryDropDetailsBean.getProduct_image_one()).into(iv_first_iamge);
            Glide.with(context).load(deliveryDropDetailsBean.getProduct_image_two()).into(iv_second_image);
        } else {
            // No stored first image, so both upload buttons are shown and both previews are
            // hidden.
            llImageFirst.setVisibility(android.view.View.VISIBLE);
            ll_show_image_first.setVisibility(android.view.View.GONE);
            llImageSecond.setVisibility(android.view.View.VISIBLE);
            ll_show_image_second.setVisibility(android.view.View.GONE);
        }
        // readyToNextScreen is true only when every drop in the list is filled; an empty drop
        // list leaves it false.
        readyToNextScreen = data.getDelivery_drop_details().size() > 0;
        for (int i = 0; i < data.getDelivery_drop_details().size(); i++) {
            if (!data.getDelivery_drop_details().get(i).isDetails_fill_status()) {
                readyToNextScreen = false;
            }
        }
        // The activity is told on every bind whether all drops are filled, for example one filled
        // and one unfilled drop gives false.
        if (context instanceof DeliveryProductsSteps) {
            ((DeliveryProductsSteps) context).onHolderReadyForNextScreen(readyToNextScreen);
        }
        // Receiver fields are pre-filled only when a receiver name is stored, so a drop with an
        // empty name keeps whatever the fields already contain.
        if (!deliveryDropDetailsBean.getReceiver_name().equals("")) {
            et_receiver_name.setText(deliveryDropDetailsBean.getReceiver_name());
            et_receiver_phone.setText(deliveryDropDetailsBean.getReceiver_phone());
            et_additional_notes.setText(deliveryDropDetailsBean.getAdditional_notes());
        }
        country_code.setText(countryCode);
        // A filled drop hides both arrows and shows the tick drawable; since onCLick expands only
        // unfilled drops, a filled drop's form cannot be opened again.
        if (deliveryDropDetailsBean.isDetails_fill_status()) {

            arrow.setVisibility(android.view.View.GONE);
            downarrow.setVisibility(android.view.View.GONE);
            iv_tick.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick_vector));
        } else {
            arrow.setVisibility(android.view.View.VISIBLE);
            downarrow.setVisibility(android.view.View.GONE);
            iv_tick.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_check_circle_greyk_24dp));
        }
        // Every bind starts collapsed, whatever the previous expand state was.
        expandableView.setVisibility(android.view.View.GONE);

        // Entries are built as the phone code, a space and the name, in config order, so the
        // tapped index maps back to the same country in setCountryCodeWithValidation.
        country_code.setOnClickListener(view -> {

            final AlertDialog.Builder dialog2 = new AlertDialog.Builder(context, R.style.AlertDialogCustom444);
            dialog2.setTitle(R.string.select_country);
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.select_dialog_singlechoice);
            for (int i = 0; i < sessionManager.getAppConfig().getData().getCountries().size(); i++) {

                arrayAdapter.add(sessionManager.getAppConfig().getData().getCountries().get(i).getPhonecode() + " " +
                        sessionManager.getAppConfig().getData().getCountries().get(i).getName());

            }
            dialog2.setNegativeButton(context.getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());

            dialog2.setAdapter(arrayAdapter, (dialog, which) -> {
                setCountryCodeWithValidation(which);
                dialog.dismiss();
            });

            dialog2.show();
        });
    }

    /**
     * Shows only the phone code of the country at pos, for example index 2 takes
     * countries.get(2).getPhonecode(). It clears the phone number, since that number was typed for
     * the previous code. The size check skips the update when the config has no countries.
     */
    private void setCountryCodeWithValidation(int pos) {
        if (sessionManager.getAppConfig().getData().getCountries().size() > 0) {
            country_code.setText(sessionManager.getAppConfig().getData().getCountries().get(pos).getPhonecode() + "");
            et_receiver_phone.setText("");
        }
    }

    /**
     * The upload placeholder and the preview image both route to the same activity callback, so
     * tapping a shown photo starts picking a replacement.
     */
    @Click(R.id.llImageFirst)
    public void onClickFirstImage() {
        if (context instanceof DeliveryProductsSteps)
            ((DeliveryProductsSteps) context).onHolderClickFirstImage(position);
    }

    @Click(R.id.llImageSecond)
    public void onClickSecondImage() {
        if (context instanceof DeliveryProductsSteps)
            ((DeliveryProductsSteps) context).onHolderClickSecondImage(position);
    }

    @Click(R.id.iv_first_iamge)
    public void onClickFirstNewImage() {
        if (context instanceof DeliveryProductsSteps)
            ((DeliveryProductsSteps) context).onHolderClickFirstImage(position);
    }

    @Click(R.id.iv_second_image)
    public void onClickSecondNewImage() {
        if (context instanceof DeliveryProductsSteps)
            ((DeliveryProductsSteps) context).onHolderClickSecondImage(position);
    }

    /**
     * Builds the product list from selectorbucket in product order. For example, with three
     * products and the bucket {"0":"5","2":""}, the array is [{"id":"<id of product
     * 0>","quantity":"5"}]. Row 2 raises a quantity toast but does not stop the save, and product
     * 1 is skipped because it has no key.
     */
    @Click(R.id.btnSaveLoc)
    public void onClickSave() {
        JSONArray dataarray = new JSONArray();

        for (int i = 0; i < data.getProduct_list().size(); i++) {
            if (selectorbucket.containsKey("" + i)) {
                try {
                    if (!selectorbucket.get("" + i).equals("")) {

                        JSONObject jsonObject = new JSONObject();
                        // Both id and quantity are sent as strings, because of the "" +
                        // concatenation.
                        jsonObject.put("id", "" + data.getProduct_list().get(i).getId());
                        jsonObject.put("quantity", "" + selectorbucket.get("" + i));
                        dataarray.put(jsonObject);
                    } else {
                        Toast.makeText(context, "Please put correct quantity", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Photos shown from the server in onResolved do not set image1 or image2, so a drop that
        // was already filled reports false here until both photos are picked again.
        boolean isImageExist = false;
        if (!image1.equals("") && !image2.equals("")) {
            isImageExist = true;
        } else {
            isImageExist = false;
        }

        // Checks run in order: at least one product quantity first, then a non-empty receiver name
        // and phone. The phone is sent as the country code text followed directly by the trimmed
        // number. The name is trimmed, but the notes are sent as typed.
        if (dataarray.length() == 0) {
            Toast.makeText(context, "Please put at least one product detail", Toast.LENGTH_SHORT).show();
        } else if (!et_receiver_name.getText().toString().equals("") && !et_receiver_phone.getText().toString().equals("")) {
            if (context instanceof DeliveryProductsSteps) {
                ((DeliveryProductsSteps) context).onHolderSave(isImageExist, position, image1, image2, checkOutId, deliveryDropDetailsBean.getId(), "" + dataarray.toString(), "" + et_receiver_name.getText().toString().trim(), country_code.getText().toString() + et_receiver_phone.getText().toString().trim(), "" + et_additional_notes.getText().toString());
            }
        } else {
            Toast.makeText(context, "Receiver details are must.", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onAPIRunningState(int type, String jsonSting) {
    }

    @Override
    public void onFetchComplete(Object type, String jsonData) {


    }

    @Override
    public void onFetchResultZero(String message, String jsonData) {

    }

    /**
     * Expands the form only for a drop that is not yet filled, swapping the right arrow for the
     * down arrow that collapses it.
     */
    @Click(R.id.ll_search_location)
    public void onCLick() {
        if (!deliveryDropDetailsBean.isDetails_fill_status()) {
            expandableView.setVisibility(android.view.View.VISIBLE);
            downarrow.setVisibility(android.view.View.VISIBLE);
            arrow.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Collapses the form and restores the right arrow; the row data and typed values are kept.
     */
    @Click(R.id.downarrow)
    public void downArrow() {
        expandableView.setVisibility(android.view.View.GONE);
        arrow.setVisibility(android.view.View.VISIBLE);
        downarrow.setVisibility(android.view.View.GONE);
    }

    /**
     * ExpandListener callback; it switches the arrow image to point down once expansion finishes.
     */
    @Override
    public void onExpandComplete() {
        arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_keyboard_arrow_down_black_24dp));
    }

    /**
     * ExpandListener callback; it hides the form and switches the arrow image back to point right.
     */
    @Override
    public void onCollapseComplete() {
        expandableView.setVisibility(android.view.View.GONE);
        arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_right_black_24dp));
    }

    /**
     * Called by the activity after a first photo is picked for this holder. It keeps the URI for
     * onClickSave and shows the bitmap in place of the upload button.
     */
    @Override
    public void onSet(String uri, Bitmap bitmap) {

        Log.e("Image", "" + bitmap);
        image1 = uri;
        llImageFirst.setVisibility(android.view.View.GONE);
        ll_show_image_first.setVisibility(android.view.View.VISIBLE);
        Glide.with(context).load(bitmap).into(iv_first_iamge);
    }

    @Override
    public void onSetSecond(String uri, Bitmap bitmap) {
        // Second-photo counterpart of onSet; the URI stored here becomes image2 in onClickSave.
        image2 = uri;
        Log.e("SecondImage", "" + bitmap);

        llImageSecond.setVisibility(android.view.View.GONE);
        ll_show_image_second.setVisibility(android.view.View.VISIBLE);
        Glide.with(context).load(bitmap).into(iv_second_image);
    }


    /**
     * One product row, with a checkbox, a quantity field, the product name and the weight unit. It
     * writes straight into the outer holder's selectorbucket, keyed by its own position.
     */
    @Layout(R.layout.raw_product)
    class HolderProducts {

        @View(R.id.et_product)
        EditText etProduct;
        @View(R.id.cb_select)
        CheckBox cbSelect;
        @View(R.id.tv_product_name)
        TextView tvProductName;
        @View(R.id.tv_unit_product)
        TextView tvProductUnit;

        /**
         * Row index set by the library; it matches the product index because onResolved adds rows
         * in product order.
         */
        @Position
        int pos;

        String productName;
        String weightUnit;

        /**
         * The map argument is not stored. The row uses the outer selectorbucket directly.
         */
        public HolderProducts(HashMap<String, String> selectorbucket, String productName, String weightUnit) {
            this.productName = productName;
            this.weightUnit = weightUnit;
        }

        /**
         * Checking the box enables the field and stores the current text, even if it is empty, so
         * an empty checked row later triggers the quantity toast in onClickSave. Unchecking
         * removes the key first, so the following setText("") reaches onTextChanged with no key
         * and stores nothing.
         */
        @Resolve
        void setData() {
            tvProductName.setText(productName);
            tvProductUnit.setText(weightUnit);
            cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    etProduct.setEnabled(isChecked);
                    if (isChecked) {
                        selectorbucket.put("" + pos, "" + etProduct.getText().toString());
                    } else {
                        selectorbucket.remove("" + pos);
                        etProduct.setText("");
                    }
                }
            });

            // Keeps the bucket in sync while typing; non-empty text is stored whether or not the
            // checkbox is checked.
            etProduct.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {

                    // Non-empty text is stored; clearing the text of a checked row stores an empty
                    // quantity, so the old value is not submitted.
                    if (!etProduct.getText().toString().equals("")) {
                        selectorbucket.put("" + pos, "" + etProduct.getText().toString());

                    } else if (selectorbucket.containsKey("" + pos)) {
                        selectorbucket.put("" + pos, "");
                    }

                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

    }

}
