package com.drarovel.all_in_one.common.base;

import android.location.Address;
import android.location.Geocoder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.SelectedAddress;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Base of the food and grocery view models: holds the subscriptions of the screen and the message
 * the screen shows to the user.
 */
public abstract class BaseViewModel extends ViewModel {

    protected CompositeDisposable compositeDisposable;
    protected NetworkConnection networkConnection;
    /**
     * Error or server message; BaseActivity and BaseFragment show each value as a toast.
     */
    public MutableLiveData<String> message = new MutableLiveData<>();
    /**
     * The address line found for the screen's coordinates by getAddress.
     */
    public MutableLiveData<String> address = new MutableLiveData<>();
    /**
     * The delivery address the screen works with; the screens seed it from address and replace it
     * with the one the user picks.
     */
    public MutableLiveData<SelectedAddress> selected_addrees = new MutableLiveData<>();

    public BaseViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection) {
        this.compositeDisposable = compositeDisposable;
        this.networkConnection = networkConnection;
    }

    /**
     * Looks up the address line of the coordinates off the main thread and posts it to address;
     * a failed lookup posts its error to message.
     */
    public void getAddress(double latitude, double longitude, Geocoder geocoder) {
        compositeDisposable.add(Single.fromCallable(() -> {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            return addresses.get(0).getAddressLine(0);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(address::setValue, error -> message.setValue(error.getMessage())));
    }

    /**
     * Each view model gets its own CompositeDisposable, so its requests end with the screen.
     */
    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }
}
