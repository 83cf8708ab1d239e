/*
 * Loads an order receipt and submits a driver rating through GroceryNetworkService, reporting
 * progress in status and failures in the inherited message LiveData. receiptData turns a
 * successful response into an ordered list of row models posted to items, and rateDriver posts the
 * server's message to ratingSuccess. Both subscribe on the IO scheduler and use postValue, so
 * values reach observers later on the main thread. Each call posts FETCHING, then COMPLETED on any
 * response, then ERROR if result is not "1"; two quick postValue calls can coalesce, so an
 * observer may see only ERROR.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.reciept;

import android.content.res.Resources;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TipItemView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReceiptViewModel extends BaseViewModel {

    int cart_id;
    boolean isOutOfStock;
    /**
     * ReciptActivity shows its progress dialog on FETCHING and hides it on COMPLETED or ERROR.
     */
    public MutableLiveData<Status> status = new MutableLiveData<>();
    /**
     * Carries the server message after a successful rating; the activity toasts it and finishes.
     */
    public MutableLiveData<String> ratingSuccess = new MutableLiveData<>();
    public MutableLiveData<List<ListItemViewModel>> items = new MutableLiveData<>();
    GroceryNetworkService groceryNetworkService;
    SessionManager sessionManager;
    FoodDataBaseManager foodDataBaseManager;
    Resources resources;

    public ReceiptViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection, SessionManager sessionManager1, GroceryNetworkService groceryNetworkService, FoodDataBaseManager foodDataBaseManager, Resources resources) {
        super(compositeDisposable, networkConnection);
        this.groceryNetworkService=groceryNetworkService;
        sessionManager=sessionManager1;
        this.foodDataBaseManager=foodDataBaseManager;
        this.resources=resources;
    }

    /**
     * Rows are built in display order. For a receipt with 2 details and tip_status true the list
     * is items title, 2 product rows, receipt title, summary row, tip row and rating row, 7 in
     * all.
     */
    public void receiptData(int cart_id) {
        status.postValue(Status.FETCHING);
        groceryNetworkService.doCallForReceipt(cart_id,sessionManager.getAccessToken(),sessionManager.getLanguage()).subscribeOn(Schedulers.io()).subscribe(reciept -> {
            status.postValue(Status.COMPLETED);
            // The result field is compared as the string "1"; any other value is treated as a
            // server-side failure and its message is posted.
            if (reciept.getResult().equals("1")) {
                List<ListItemViewModel> listItemViewModel = new ArrayList<>();
                listItemViewModel.add(new TitleListItemView(resources.getString(R.string.items)+" : "));
                for(int i=0;i<reciept.getData().getDetails().size();i++)
                {
                    // Every product row gets the same currency string taken from the receipt
                    // highlights.
                    listItemViewModel.add(new RecieptProductsItemView(reciept.getData().getDetails().get(i),reciept.getData().getHighlights().getCurrency()));
                }
                listItemViewModel.add(new TitleListItemView(resources.getString(R.string.receipt)));
                // The summary row also receives whether time charges are enabled and their
                // placeholder text from the highlights.
                listItemViewModel.add(new ReciptItemView(reciept.getData().getSummary(),reciept.getData().getHighlights().getCurrency(),reciept.getData().getHighlights().isTime_charges_enable(),reciept.getData().getHighlights().getTime_charges_placeholder()));
                // The tip row is added only when highlights report tip_status true.
                if (reciept.getData().getHighlights().isTip_status()) {
                    listItemViewModel.add(new TipItemView(reciept.getData().getHighlights().getCurrency()));
                }

                // The rating row always comes last with an empty payload, so its submit button
                // sits at the bottom of the list.
                listItemViewModel.add(new ReciptItemForRating(""));
                items.postValue(listItemViewModel);
            }
            else {
                status.postValue(Status.ERROR);
                message.postValue(reciept.getMessage());
            }
        },er->{
            status.postValue(Status.ERROR);
            message.postValue(er.getMessage());
        });
    }

    /**
     * All arguments are passed straight to doCallForRating along with the session's token and
     * language; ReciptActivity passes "" for s and whatever tip text it last received, which may
     * be null.
     */
    public void rateDriver(String slug, String rating, int cart_id, String s, String tip_amount) {
        status.postValue(Status.FETCHING);
        groceryNetworkService.doCallForRating(slug,rating,cart_id,s,tip_amount,sessionManager.getAccessToken(),sessionManager.getLanguage()).subscribeOn(Schedulers.io()).subscribe(reciept -> {
            status.postValue(Status.COMPLETED);
            if (reciept.getResult().equals("1")) {
                ratingSuccess.postValue(reciept.getMessage());
            }
            else {
                status.postValue(Status.ERROR);
                message.postValue(reciept.getMessage());
            }
        },er->{
            status.postValue(Status.ERROR);
            message.postValue(er.getMessage());
        });
    }
}
