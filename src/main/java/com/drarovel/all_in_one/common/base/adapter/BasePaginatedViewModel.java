package com.drarovel.all_in_one.common.base.adapter;

import androidx.lifecycle.MutableLiveData;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.base.BaseViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of a list loaded page by page. Subclasses load a page in one of the onFetchData forms
 * and post the rows so far to dataResponse and the progress to status.
 */
public abstract class BasePaginatedViewModel<T, R> extends BaseViewModel {

    public MutableLiveData<List<T>> dataResponse = new MutableLiveData<>();
    public MutableLiveData<Status> status = new MutableLiveData<>(Status.IDLE);

    public BasePaginatedViewModel(CompositeDisposable compositeDisposable, NetworkConnection networkConnection) {
        super(compositeDisposable, networkConnection);
    }

    public DisposableSingleObserver<List<T>> onFetchData(R request) {
        return null;
    }

    public DisposableSingleObserver<List<T>> onFetchData(R request, String tag) {
        return null;
    }

    public DisposableSingleObserver<List<T>> onFetchData(R request, String tag, int page) {
        return null;
    }

    /**
     * Starts the request when there is a network; otherwise reports the error.
     */
    public void fetchDataIfNecessary(R request) {
        if (isConnected()) {
            keep(onFetchData(request));
        }
    }

    public void fetchDataIfNecessary(R request, String tag) {
        if (isConnected()) {
            keep(onFetchData(request, tag));
        }
    }

    /**
     * Starts the list again from an empty first page: pages loaded next are added to an empty
     * list.
     */
    public void onReset() {
        dataResponse.setValue(new ArrayList<>());
        status.setValue(Status.IDLE);
    }

    private boolean isConnected() {
        if (networkConnection.isNetworkConnected()) {
            return true;
        }
        message.setValue("No internet connection");
        status.setValue(Status.ERROR);
        return false;
    }

    private void keep(DisposableSingleObserver<List<T>> request) {
        if (request != null) {
            compositeDisposable.add(request);
        }
    }
}
