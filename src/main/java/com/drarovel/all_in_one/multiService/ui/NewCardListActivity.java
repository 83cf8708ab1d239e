package com.drarovel.all_in_one.multiService.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelViewCards;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The user's saved cards for the card gateway named by PAYMENT_TYPE. Opened with the
 * FROM_CHECKOUT category, a tap hands the card back (card_id, with the PAYMENT_ID and
 * payment_option extras the caller passed); with MANAGE_CARD the cards are only listed. A long
 * press deletes a card.
 */
public class NewCardListActivity extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private ApiManagerNew apiManagerNew;
    private SessionManager sessionManager;
    private List<ModelViewCards.DataBean> cards = new ArrayList<>();
    private final ArrayList<String> cardNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card_list);
        sessionManager = new SessionManager(this);
        apiManagerNew = new ApiManagerNew(this, this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cardNames);
        ListView list = findViewById(R.id.card_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (getIntent().getCategories() != null && getIntent().getCategories().contains("FROM_CHECKOUT")) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("card_id", "" + cards.get(position).getCard_id())
                        .putExtra("PAYMENT_ID", "" + getIntent().getStringExtra("PAYMENT_ID"))
                        .putExtra("payment_option", getIntent().getStringExtra("payment_option"))
                        .putExtra("payment_option_name", getIntent().getStringExtra("payment_option_name")));
                finish();
            }
        });
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            HashMap<String, String> map = new HashMap<>();
            map.put("card_id", "" + cards.get(position).getCard_id());
            apiManagerNew._post("DELETE_CARD", "https://api.service.example/multi-service-v2/public/api/user/card/delete", map, sessionManager);
            return true;
        });
        findViewById(R.id.bck).setOnClickListener(v -> finish());
        loadCards();
    }

    private void loadCards() {
        HashMap<String, String> map = new HashMap<>();
        map.put("payment_option", "" + getIntent().getStringExtra("PAYMENT_TYPE"));
        apiManagerNew._post("VIEW_CARDS", "https://api.service.example/multi-service-v2/public/api/user/cards", map, sessionManager);
    }

    @Override
    public void onAPIRunningState(int state, String tag) {

    }

    @Override
    public void onFetchComplete(Object object, String tag) {
        if (tag.equals("DELETE_CARD")) {
            loadCards();
            return;
        }
        cards = SingletonGson.getInstance().fromJson("" + object, ModelViewCards.class).getData();
        cardNames.clear();
        for (ModelViewCards.DataBean card : cards) {
            cardNames.add(card.getCard_type() + "  " + card.getCard_number() + "  " + card.getExp_month() + "/" + card.getExp_year());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFetchResultZero(String message, String tag) {
        cards = new ArrayList<>();
        cardNames.clear();
        adapter.notifyDataSetChanged();
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
