package com.drarovel.all_in_one.common.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drarovel.all_in_one.common.NetworkConnection;

import io.reactivex.disposables.CompositeDisposable;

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

    public BaseViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection) {
        this.compositeDisposable = compositeDisposable;
        this.networkConnection = networkConnection;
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
