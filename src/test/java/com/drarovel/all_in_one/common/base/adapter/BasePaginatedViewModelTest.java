package com.drarovel.all_in_one.common.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.Status;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.GroceryHistoryRequest;
import com.drarovel.all_in_one.food.data.remote.NetworkService;
import com.drarovel.all_in_one.food.data.remote.model.FoodOrderHistoryModel;
import com.drarovel.all_in_one.food.foodUi.order.FoodListHsitoryViewModel;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class BasePaginatedViewModelTest {

    private final List<String> requests = new ArrayList<>();
    private FoodListHsitoryViewModel viewModel;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FoodOrderHistoryModel history = new FoodOrderHistoryModel();
        history.setData(Arrays.asList(new FoodOrderHistoryModel.DataBean(), new FoodOrderHistoryModel.DataBean()));
        // The food service answers each order history request with two orders.
        NetworkService service = (NetworkService) Proxy.newProxyInstance(NetworkService.class.getClassLoader(),
                new Class<?>[]{NetworkService.class}, (proxy, method, args) -> {
                    requests.add(method.getName() + " " + args[0] + " " + args[1]);
                    return Single.just(history);
                });
        Context context = RuntimeEnvironment.getApplication();
        viewModel = new FoodListHsitoryViewModel(new CompositeDisposable(), new NetworkConnection(context), service, new SessionManager(context));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void aFetchPostsTheRowsAndAResetStartsFromAnEmptyList() {
        assertEquals(Status.IDLE, viewModel.status.getValue());

        viewModel.fetchDataIfNecessary(new GroceryHistoryRequest(3, 1));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("getAllOrder 3 1"), requests);
        assertEquals(2, viewModel.dataResponse.getValue().size());
        assertTrue(viewModel.dataResponse.getValue().get(0).payload() instanceof FoodOrderHistoryModel.DataBean);
        assertEquals(Status.COMPLETED, viewModel.status.getValue());

        viewModel.onReset();
        assertTrue(viewModel.dataResponse.getValue().isEmpty());
        assertEquals(Status.IDLE, viewModel.status.getValue());
    }

    @Test
    public void withoutANetworkNothingIsRequestedAndTheErrorIsShown() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        viewModel.fetchDataIfNecessary(new GroceryHistoryRequest(3, 1));

        assertTrue(requests.isEmpty());
        assertEquals(Status.ERROR, viewModel.status.getValue());
        assertEquals("No internet connection", viewModel.message.getValue());
    }
}
