/*
 * Binds one service row of a list built with the Placer annotations. @View fields receive the
 * row's widgets, @Click methods receive taps, and @Resolve fills the row each time it is shown.
 * Taps add or remove the service through DataBaseStore, which returns the row's new count, and
 * then report the store's total to OnCountChangeListner. The static ServiceListFragment.price_type
 * decides the controls: "FIXED" shows an add button with plus/minus controls, and any other value
 * shows a selection checkbox. In provider mode the store holds one provider's services, so adding
 * another provider's service first asks to clear it.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentActivity;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.database.DataBaseStore;
import com.drarovel.all_in_one.handyman.fragements.ServiceListFragment;
import com.drarovel.all_in_one.handyman.handyman_ui.CheckoutHandyManActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.ManProfileActivity;
import com.drarovel.all_in_one.handyman.handyman_ui.ServiceListActivity;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

import java.io.Serializable;

@Layout(R.layout.layout_service_list_item_placeholder)
public class ServicelistItemPlaceHolder {
  @View(R.id.subheading_text) TextView subheading_text;
  @View(R.id.subheading_amount) TextView subheading_amount;
  @View(R.id.subheading_currency) TextView subheading_currency;
  @View(R.id.add_bluebtn) Button add_bluebtn;
  @View(R.id.checkbox_service)
    AppCompatCheckBox checkbox_service;
    @View(R.id.checkbox_select_service)
    AppCompatCheckBox checkbox_select_service;

    @View(R.id.item_count_text) TextView item_count_text;
    @View(R.id.add_remove_item_layout) LinearLayout add_remove_item_layout;
    @View(R.id.parent_item)
    RelativeLayout parent_item;
    /**
     * Quantity of this service held in the store. The constructor seeds it, and each store add or
     * remove call replaces it with the value it returns.
     */
    int count = 0;
    Context context;
    String pricing_tag;
    OnCountChangeListner onCountChangeListner ;
    /**
     * The list library fills this with the row's adapter position. It indexes
     * ServiceListActivity.bool_list and is passed to the listener.
     */
    @Position
    int position;
    ModelServiceList.DataBean.ArrServicesBean data;
    DataBaseStore dataBaseStore;
    String activity_tag;

    /**
     * Pricing values written into the store row on each add. The two constructors take them from
     * different sources.
     */
    Double hourly_amount;
    String currency;
   String price_type;

    /**
     * Takes hourly charges, currency and price type from the service bean itself. Provider mode
     * (showcheckbox) is on when pricing_tag equals PRICING_PROVIDER_TAG in any letter case, while
     * onResolve compares the tag case-sensitively.
     */
    public ServicelistItemPlaceHolder( FragmentActivity context,
                                      OnCountChangeListner onCountChangeListner,
                                      String pricing_tag,
                                      ModelServiceList.DataBean.ArrServicesBean data,
                                      int count,DataBaseStore dataBaseStore, String activity_tag,boolean flag) {
        this.context = context;
        this.pricing_tag = pricing_tag;
        this.onCountChangeListner = onCountChangeListner;
        this.count = count;
        this.data=data;
        this.dataBaseStore = dataBaseStore;
        this.activity_tag = activity_tag;

        this.hourly_amount = data.getHourly_charges();
        this.currency = data.getCurrency();
        this.price_type = data.getPrice_type();
        this.showcheckbox= pricing_tag.equalsIgnoreCase("PRICING_PROVIDER_TAG");
    }


    /**
     * Picks the service at index position of value's service list, so position must lie within
     * that list. Hourly amount, currency and price-type text come from the parent DataBean, not
     * from the service.
     */
    public ServicelistItemPlaceHolder(FragmentActivity context,
                                      OnCountChangeListner onCountChangeListner,
                                      String pricing_tag,
                                      ModelServiceList.DataBean value,
                                      int position,
                                      int count,
                                      DataBaseStore dataBaseStore, String activity_tag) {
        this.context = context;
        this.pricing_tag = pricing_tag;
        this.onCountChangeListner = onCountChangeListner;
        this.count = count;
        this.data= value.getArr_services().get(position);
        this.dataBaseStore = dataBaseStore;
        this.activity_tag = activity_tag;
        this.hourly_amount = value.getHourly_amount();
        this.currency = value.getCurrency();
        this.price_type = value.getPrice_type_text();
        this.showcheckbox= pricing_tag.equalsIgnoreCase("PRICING_PROVIDER_TAG");
    }
    /**
     * True in provider mode. It shows checkbox_service and makes addData keep the store to a
     * single provider.
     */
    boolean showcheckbox;

    /**
     * Receives the store total after add and remove taps, and receives the checked state of
     * checkbox_service together with the row position.
     */
    public interface OnCountChangeListner extends Serializable {
        void onCountChanged(int count , int position, int stase);
        void OnServiceCheckChange(boolean status, int stase);
    }

    @Click(R.id.add_bluebtn)
    public void add_bluebtnClicked(){
        // Whether the add updates the count display depends on the shared
        // ServiceListFragment.price_type, not on this row's own price_type field.
        addData(ServiceListFragment.price_type.equalsIgnoreCase("FIXED"));

    }

    @Click(R.id.checkbox_select_service)
    public void onCheckedSelectChanged(){
        // For non-fixed pricing the checkbox stands for the service being in the store. Checking
        // it adds the service through addData, and unchecking it removes the service.
        if (checkbox_select_service.isChecked()){
            addData(ServiceListFragment.price_type.equalsIgnoreCase("FIXED"));
        }
        else{
            // The store is given the current count and returns the new one. When that reaches 0
            // the checkbox is kept unchecked.
            count = dataBaseStore.removeInServiceTable(data.getId(),count);
            item_count_text.setText(""+count);
            if (count==0)
            {
                checkbox_select_service.setChecked(false);
            }
            onCountChangeListner.onCountChanged(dataBaseStore.getToatServiceCount(), data.getId(), position);

        }

    }

    /**
     * Adds one unit of this service to the store and reports the new store total. fixedCharged
     * decides whether the row swaps its add button for the plus/minus controls that show the
     * count. In provider mode, when the store is non-empty and its first row belongs to another
     * provider, nothing is added until the user confirms the dialog.
     */
    public void addData(final boolean fixedCharged){
        if (!showcheckbox) {
            count = dataBaseStore.setDataInServiceTable(data,price_type,hourly_amount,currency);
            if (fixedCharged){
                item_count_text.setText("" + count);
                add_bluebtn.setVisibility(android.view.View.GONE);
                add_remove_item_layout.setVisibility(android.view.View.VISIBLE);
            }
            onCountChangeListner.onCountChanged(dataBaseStore.getToatServiceCount() , data.getId(), position);

        }
        else
        {
            // Only the first stored row's provider is compared, because the confirm path below
            // clears the store before adding and so leaves one provider's services.
            if (dataBaseStore.getDataValue().size()>0&&!(dataBaseStore.getDataValue().get(0).getProvider_id()==data.getProvider_id()))
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getResources().getString(R.string.want_change_provider));
                builder.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing first keeps the store to one provider before this service is
                        // added.
                        dataBaseStore.deleteAllDataOfService();

                        count = dataBaseStore.setDataInServiceTable(data,price_type,hourly_amount,currency);
                        if (fixedCharged){
                            item_count_text.setText("" + count);
                            add_bluebtn.setVisibility(android.view.View.GONE);
                            add_remove_item_layout.setVisibility(android.view.View.VISIBLE);
                        }
                        onCountChangeListner.onCountChanged(dataBaseStore.getToatServiceCount() , data.getId(), position);
                    }
                }).setNegativeButton(context.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining adds nothing and leaves the store as it was.
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
            else{
            count = dataBaseStore.setDataInServiceTable(data,price_type,hourly_amount,currency);
            if (fixedCharged){
                item_count_text.setText("" + count);
                add_bluebtn.setVisibility(android.view.View.GONE);
                add_remove_item_layout.setVisibility(android.view.View.VISIBLE);
            }
            onCountChangeListner.onCountChanged(dataBaseStore.getToatServiceCount() , data.getId(), position);

        }

        }
    }

    @Click(R.id.add_btn)
    public void addBtnClicked(){
        // Plus control: adds one more unit. The plus/minus layout is already visible, so only the
        // count text is updated.
        count = dataBaseStore.setDataInServiceTable(data,price_type,hourly_amount,currency);
        item_count_text.setText(""+count);
        onCountChangeListner.onCountChanged(dataBaseStore.getToatServiceCount() , data.getId(), position);
    }
    @Click(R.id.checkbox_service)
    public void onCheckedChanged()
    {
        onCountChangeListner.OnServiceCheckChange(checkbox_service.isChecked(),position);
    }

    @Click(R.id.parent_item)
    public void onParentItemClick(){
        // ServiceListActivity.bool_list holds the checked state per position, and the row toggles
        // from that stored value rather than from the widget.
        boolean checked = ServiceListActivity.bool_list.get(position);
        checkbox_service.setChecked(!checked);
        onCountChangeListner.OnServiceCheckChange(checkbox_service.isChecked(),position);

    }

    @Click(R.id.remove_btn)
    public void removeBtnClicked(){
        // Minus control: the store returns the new count, and at 0 the row goes back to showing
        // the single add button.
        count = dataBaseStore.removeInServiceTable(data.getId(),count);
        item_count_text.setText(""+count);
        if (count==0){
            add_remove_item_layout.setVisibility(android.view.View.GONE);
            add_bluebtn.setVisibility(android.view.View.VISIBLE);
        }
        onCountChangeListner.onCountChanged(dataBaseStore.getToatServiceCount() , data.getId(), position);


    }
    /**
     * Admin mode offers add controls only inside ServiceListActivity or CheckoutHandyManActivity,
     * and provider mode only inside ManProfileActivity or CheckoutHandyManActivity. Elsewhere the
     * purchase controls are hidden. When ServiceListFragment.price_type is null, the add and
     * select controls keep the visibility the layout inflated with.
     */
    @Resolve
    public void onResolve(){
        subheading_text.setText(data.getName());
            // Blank when the amount is 0, otherwise the currency followed by a space and the
            // amount.
            subheading_amount.setText(data.getAmount() == 0 ? "" : (currency + " " + data.getAmount()));

        checkbox_service.setVisibility(showcheckbox?android.view.View.VISIBLE:android.view.View.GONE);

        // Disabling parent_item stops onParentItemClick for admin rows.
        if (pricing_tag.equals("PRICING_AdMIN_TAG")) {
            parent_item.setEnabled(false);
            if (activity_tag.equals(""+ServiceListActivity.class.getName()) || activity_tag.equals(""+CheckoutHandyManActivity.class.getName())) {
               if (ServiceListFragment.price_type == null)
               {

               }else {
                   if (ServiceListFragment.price_type.equalsIgnoreCase("FIXED")) {
                       // showhidetype(true) shows the add button, so the count > 0 branch has to
                       // hide it again afterwards to show the plus/minus controls instead.
                       showhidetype(true);

                       if (count == 0){
                           add_bluebtn.setVisibility(android.view.View.VISIBLE);
                           add_remove_item_layout.setVisibility(android.view.View.GONE);
                       }else {
                           add_bluebtn.setVisibility(android.view.View.GONE);
                           add_remove_item_layout.setVisibility(android.view.View.VISIBLE);
                           item_count_text.setText("" + count);
                       }


                   } else {
                       showhidetype(false);

                       // Non-fixed pricing: the checkbox shows whether any of this service is in
                       // the store.
                       if (count == 0)
                       {
                           checkbox_select_service.setChecked(false);
                       }
                       else
                       {
                           checkbox_select_service.setChecked(true);
                       }
                   }
               }
            }
            else {
                add_bluebtn.setVisibility(android.view.View.GONE);
                add_remove_item_layout.setVisibility(android.view.View.GONE);
                subheading_currency.setVisibility(android.view.View.GONE);
                subheading_amount.setVisibility(android.view.View.GONE);
                checkbox_select_service.setVisibility(android.view.View.GONE);
            }
        }

        if (pricing_tag.equals("PRICING_PROVIDER_TAG")) {

            if (activity_tag.equals(""+ManProfileActivity.class.getName())||activity_tag.equals(""+CheckoutHandyManActivity.class.getName())) {
                // Overrides the visibility set from showcheckbox above, hiding checkbox_service in
                // these activities.
                checkbox_service.setVisibility(android.view.View.GONE);
               // Another provider's services are already in the store, so this row is shown
               // unselected whatever its count. Adding it goes through the confirm dialog in
               // addData.
               if (dataBaseStore.getDataValue().size()>0 && !(dataBaseStore.getDataValue().get(0).getProvider_id()==data.getProvider_id())) {

                   if (ServiceListFragment.price_type == null) {
                   }
                   else {

                       if (ServiceListFragment.price_type.equalsIgnoreCase("FIXED")) {
                           showhidetype(true);
                           add_remove_item_layout.setVisibility(android.view.View.GONE);
                       } else {
                           showhidetype(false);
                               checkbox_select_service.setChecked(false);
                       }
                   }
               }else{
                   if (ServiceListFragment.price_type == null){
                   }
                   else {
                       if (ServiceListFragment.price_type.equalsIgnoreCase("FIXED")) {
                           showhidetype(true);

                           if (count == 0){
                               add_bluebtn.setVisibility(android.view.View.VISIBLE);
                               add_remove_item_layout.setVisibility(android.view.View.GONE);
                           }else {
                               add_remove_item_layout.setVisibility(android.view.View.VISIBLE);
                               add_bluebtn.setVisibility(android.view.View.GONE);
                               item_count_text.setText("" + count);
                           }


                       } else {
                           showhidetype(false);
                           checkbox_select_service.setChecked(false);
                           if (count == 0)
                           {
                               checkbox_select_service.setChecked(false);
                           }
                           else
                           {
                               checkbox_select_service.setChecked(true);
                           }
                       }
                   }

               }

            }else {
                // Outside those activities the row offers only checkbox_service, whose state comes
                // from ServiceListActivity.bool_list at this position.
                add_bluebtn.setVisibility(android.view.View.GONE);
                checkbox_select_service.setVisibility(android.view.View.GONE);
                add_remove_item_layout.setVisibility(android.view.View.GONE);
                subheading_currency.setVisibility(android.view.View.GONE);
                subheading_amount.setVisibility(android.view.View.GONE);
                checkbox_service.setChecked(ServiceListActivity.bool_list.get(position));
            }

        }
    }

    /**
     * true selects the fixed-price add button and false selects the selection checkbox. Exactly
     * one of the two is made visible.
     */
    void showhidetype(boolean status){
        if (status) {
            add_bluebtn.setVisibility(android.view.View.VISIBLE);
            checkbox_select_service.setVisibility(android.view.View.GONE);
        } else {
            checkbox_select_service.setVisibility(android.view.View.VISIBLE);
            add_bluebtn.setVisibility(android.view.View.GONE);
        }
    }
}
