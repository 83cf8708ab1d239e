/*
 * Dagger module that supplies app-wide objects built from the Application passed to its
 * constructor: the system notification service, the context itself, helpers that take that
 * context, and API service interfaces, each created from its own ApiClient Retrofit instance on
 * one base URL. Providers marked Singleton give one shared instance per component, while the
 * disposable container is new on every injection.
 */
package com.drarovel.all_in_one.common.di.modules;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import com.drarovel.all_in_one.common.ApiClient;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.food_grocery.data.local.FoodDataBaseManager;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.grocery.data.remote.GroceryNetworkService;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@dagger.Module
public class ApplicationModule {

    /**
     * Holds the Application, so every provider gets an application-level context rather than one
     * tied to a screen.
     */
    private Context context;

    private Retrofit retrofit;

    public ApplicationModule(Application mapplication) {

        this.context=mapplication;
        retrofit = new ApiClient().create("https://api.example/multi-service-v2/public/",mapplication.getCacheDir(),10 * 1024 * 1024);

    }

    @Provides
    @Singleton
    public NotificationManager provideNotifcationManager()
    {

        // getSystemService returns Object, so the result is cast to NotificationManager.
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return context;
    }

    @Provides
    @Singleton
    public NetworkConnection providNetworkConnection()
    {
        return new NetworkConnection(context);
    }
    @Provides
    @Singleton
    public FoodDataBaseManager provideFoodDataBaseManager()
    {
        return new FoodDataBaseManager(context);
    }
    /**
     * Unscoped, so each injection point gets its own container, and clearing one leaves other
     * subscriptions untouched.
     */
    @Provides
    public CompositeDisposable provideCompositeDisposable()
    {
        return new CompositeDisposable();
    }

    ///// food

    @Provides
    @Singleton
    public NetworkService provideNetworkService()
    {
        // Each API service builds a separate Retrofit through ApiClient with the same base URL,
        // cache directory and 10 * 1024 * 1024 = 10,485,760 argument; Singleton limits this to one
        // build per component.
        return new ApiClient().create("https://api.example/multi-service-v2/public/",context.getCacheDir(),10 * 1024 * 1024)
                .create(NetworkService.class);
    }

    ///////////hand man

    @Provides
    @Singleton
    public HandyManApiService provideHandymanService()
    {
        return new ApiClient().create("https://api.example/multi-service-v2/public/",context.getCacheDir(),10 * 1024 * 1024)
                .create(HandyManApiService.class);
    }


    @Provides
    @Singleton
    public GroceryNetworkService provideGroceryNetworkService()
    {
        return new ApiClient().create("https://api.example/multi-service-v2/public/",context.getCacheDir(),10 * 1024 * 1024)
                .create(GroceryNetworkService.class);
    }


    //session manager
    @Provides
    @Singleton
    public SessionManager provideSessionManager()
    {
        return new SessionManager(context);
    }
}
