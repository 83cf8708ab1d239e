package com.drarovel.all_in_one.common.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.viewholder.CartPaymentView;
import com.drarovel.all_in_one.common.food_grocery.viewholder.TitleListItemView;
import com.drarovel.all_in_one.food.foodUi.cart.viewholder.CartSpecialInstruction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecyclerViewAdapterTest {

    /** Host of the cart rows: the payment row reports the chosen method to its activity. */
    public static class CartHost extends Activity implements CartPaymentView.OnPaymentSelect {
        int selected = -1;

        @Override
        public void setPaymentSelection(int id) {
            selected = id;
        }
    }

    private final List<String> events = new ArrayList<>();
    private RecyclerViewAdapter adapter;
    private CartHost activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(CartHost.class).setup().get();
        adapter = new RecyclerViewAdapter(model -> { });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                events.add("all");
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("changed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start + "+" + count);
            }
        });
    }

    private RecyclerView show() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static List<ListItemViewModel> titles(String... titles) {
        List<ListItemViewModel> rows = new ArrayList<>();
        for (String title : titles) {
            rows.add(new TitleListItemView(title));
        }
        return rows;
    }

    @Test
    public void rowsAreInflatedFromTheirLayoutAndBoundByTheirHolder() {
        adapter.swapItemsAndNotify(titles("Starters", "Mains"));
        RecyclerView list = show();

        assertEquals(2, list.getChildCount());
        assertEquals("Starters", ((TextView) list.getChildAt(0).findViewById(R.id.txt_heading)).getText().toString());
        assertEquals("Mains", ((TextView) list.getChildAt(1).findViewById(R.id.txt_heading)).getText().toString());
    }

    @Test
    public void swappingNotifiesOnlyTheRowsThatChanged() {
        adapter.swapItemsAndNotify(titles("A", "B"));
        events.clear();

        adapter.swapItemsAndNotify(titles("A", "B", "C"));
        assertEquals(Collections.singletonList("inserted 2+1"), events);
        events.clear();

        adapter.swapItemsAndNotify(titles("A", "C"));
        assertEquals(Collections.singletonList("removed 1+1"), events);
        assertEquals("C", adapter.itemAt(1).payload());
        assertEquals(1, adapter.itemAt(1).position());
        events.clear();

        // An instruction row counts as the same row with the same content whatever its text.
        List<ListItemViewModel> rows = new ArrayList<>(titles("A"));
        rows.add(new CartSpecialInstruction("no onions"));
        adapter.swapItemsAndNotify(rows);
        events.clear();
        rows.set(1, new CartSpecialInstruction("extra cheese"));
        adapter.swapItemsAndNotify(rows);
        assertTrue(events.isEmpty());
    }

    @Test
    public void refreshReplacesOneRowAndAddAppends() {
        adapter.swapItemsAndNotify(titles("A", "B"));
        events.clear();

        adapter.refreshByPosition(1, new TitleListItemView("Coupon applied"));
        adapter.addItems(titles("C", "D"));

        assertEquals(Arrays.asList("changed 1+1", "inserted 2+2"), events);
        assertEquals("Coupon applied", adapter.itemAt(1).payload());
        assertEquals(3, adapter.itemAt(3).position());
        adapter.clearItems();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void choosingAPaymentRowSelectsOnlyThatMethod() {
        List<CartResponse.DataBean.PaymentMethod> methods = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            CartResponse.DataBean.PaymentMethod method = new CartResponse.DataBean.PaymentMethod();
            method.setId(id);
            method.setName("Method " + id);
            methods.add(method);
        }
        adapter.swapItemsAndNotify(Collections.singletonList(new CartPaymentView(methods, 0)));
        RecyclerView nested = show().getChildAt(0).findViewById(R.id.rv_list);
        shadowOf(Looper.getMainLooper()).idle();

        nested.getChildAt(1).findViewById(R.id.llout_select_payment).performClick();

        assertEquals(2, activity.selected);
        assertTrue(methods.get(1).getSelected_index());
        assertFalse(methods.get(0).getSelected_index());
        assertFalse(methods.get(2).getSelected_index());
    }
}
