/*
 * Shows a price card for a chosen area: a horizontal strip of services above a pager of
 * per-vehicle rate pages. onCreate binds the views and requests the area list. The AREA response
 * picks the first area and requests the rate card. The RATE_CARD response fills the strip with one
 * HolderServices per service and rebuilds the pager. Picking an area in the dialog requests the
 * rate card again, while tapping a service only moves the highlight and rebuilds the pager. The
 * fields modelArea, modelPriceCard, SELECTED_POSITION and pos carry state between the callbacks,
 * the holders and the pager adapter.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.TestMo;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.Fragments.RateCardFragment;
import com.drarovel.all_in_one.taxi.models.ModelArea;
import com.google.android.material.snackbar.Snackbar;
import com.sam.placer.PlaceHolderView;
import com.sam.placer.annotations.Click;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Position;
import com.sam.placer.annotations.Resolve;

import java.util.HashMap;

/**
 * Receives ApiManagerNew's callbacks, and each request's tag tells them apart in onFetchComplete.
 */
public class PriceCardActivity extends BaseActivity implements ApiManagerNew.APIFETCHER{

  private String TAG = "PriceCardActivity";
  PlaceHolderView placeholder;
  ViewPager pager;
  ImageView back;
  LinearLayout root;
  private TestMo modelPriceCard;
  private ProgressDialog progressDialog;
  ApiManagerNew apiManagerNew;
  /**
   * Request body reused for every rate-card call and cleared before it is refilled.
   */
  private HashMap<String, String> data = new HashMap<>();
  SessionManager sessionManager;
  ModelArea modelArea;
  TextView areaText;
  LinearLayout areaBtn;
  /**
   * Stays empty until the AREA response or the area dialog sets it.
   */
  String AREA_ID = "";
  String type;
  String segment;
  /**
   * Index into modelPriceCard.getData() of the highlighted service.
   */
  int SELECTED_POSITION = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_price_card);
    // Must run before any bound view field is touched, because the generated binder assigns those
    // fields here.
    ButterKnife.bind(this);
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage(getResources().getString(R.string.loading) + "");
    apiManagerNew = new ApiManagerNew(this, this);
    sessionManager = new SessionManager(this);
    placeholder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    // Null when the extra is absent; callRateCardAPI uses it to choose the endpoint.
    type = getIntent().getStringExtra("type");
    segment = getIntent().getStringExtra("segment");
    callAreaListAPI();

    areaBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // If the area list has not arrived yet, modelArea is null; the exception is caught below
        // and shown in a Snackbar.
        try {
          AlertDialog.Builder builder = new AlertDialog.Builder(PriceCardActivity.this);
          builder.setTitle(R.string.select_area);
          final ArrayAdapter<String> adapter = new ArrayAdapter<String>(PriceCardActivity.this, android.R.layout.select_dialog_singlechoice);
          // The adapter keeps the order of modelArea.getData(), so the dialog's which index maps
          // straight back to an area below.
          for (int i = 0; i < modelArea.getData().size(); i++)
            adapter.add(modelArea.getData().get(i).getAreaName() + "");
          builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          });
          builder.setAdapter(adapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int which) {
              AREA_ID = modelArea.getData().get(which).getId() + "";
              areaText.setText(" : " + modelArea.getData().get(which).getAreaName() + "");

              Log.d("price ", "setting pos when click city :" + pos);

              // Resetting both values makes the new rate card open on its first service, with that
              // service highlighted.
              pos =  0;
              SELECTED_POSITION =  0;
              callRateCardAPI();
            }
          });
          builder.show();
        } catch (Exception e) {
          Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
        }
      }
    });


    back.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });


  }

  private void callAreaListAPI() {
    try {
      apiManagerNew._post("AREA", "https://api.example/multi-service-v2/public/api/user/areas", null, sessionManager);
    } catch (Exception e) {
      DrarovelLog.logE("" + TAG, "Exception caught while calling API " + e.getMessage());
    }
  }

  /**
   * A null type or "1" posts to the pricecard endpoint, and any other type posts to the delivery
   * variant; all three branches send the same area and segment_id.
   */
  final void callRateCardAPI() {
    segment = getIntent().getStringExtra("segment");
    try {
      if (type == null) {
        data.clear();
        data.put("area", AREA_ID + "");
        data.put("segment_id", segment);
        apiManagerNew._post("RATE_CARD", "https://api.example/multi-service-v2/public/api/user/pricecard", data, sessionManager);
      } else if (type.equals("1")) {
        data.clear();
        data.put("area", AREA_ID + "");
        data.put("segment_id", segment);
        apiManagerNew._post("RATE_CARD", "https://api.example/multi-service-v2/public/api/user/pricecard", data, sessionManager);
      } else {
        data.clear();
        data.put("area", AREA_ID + "");
        data.put("segment_id", segment);
        apiManagerNew._post("RATE_CARD", "https://api.example/multi-service-v2/public/api/user/pricecard-delivery", data, sessionManager);
      }
    } catch (Exception e) {
      DrarovelLog.logE("" + TAG, "Exception caught while calling api " + e.getMessage());
    }
  }

  /**
   * 0 means the request started and the dialog is shown; any other value dismisses the dialog if
   * it is showing.
   */
  @Override
  public void onAPIRunningState(int isStarted, String type) {
    if (isStarted == 0) {
      progressDialog.show();
    } else {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  @Override
  public void onFetchComplete(Object response, String type) {
    try {

      // These cases must match the tags passed to _post.
      switch (type) {
        case "AREA":
          modelArea = SingletonGson.getInstance().fromJson(response + "", ModelArea.class);
          // The first area becomes the default; an empty list throws here, and the catch below
          // shows the message.
          AREA_ID = String.valueOf(modelArea.getData().get(0).getId() + "");
          areaText.setText(" : " + modelArea.getData().get(0).getAreaName() + "");
          for (int i = 0; i < modelArea.getData().size(); i++) {
            AREA_ID = modelArea.getData().get(0).getId() + "";
            callRateCardAPI();
          }
          break;
        case "RATE_CARD":
          modelPriceCard = SingletonGson.getInstance().fromJson(response + "", TestMo.class);
          // Old holders are removed first so the strip holds exactly one holder per service in the
          // new response.
          placeholder.removeAllViews();
          for (int i = 0; i < modelPriceCard.getData().size(); i++) {
            placeholder.addView(new HolderServices());
          }
          placeholder.getViewAdapter().notifyDataSetChanged();
          // The pager is rebuilt after modelPriceCard is replaced, because the adapter reads it
          // directly.
          setAdapterForPagers();
          break;
      }
    } catch (Exception e) {
      Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
      DrarovelLog.logE("" + TAG, "Exception caught while parsing " + e.getMessage());
    }
  }

  /**
   * One strip item per service, whose adapter position is injected into mPosition.
   */
  @Layout(R.layout.holder_services)
  class HolderServices {

    @com.sam.placer.annotations.View(R.id.service_name)
    TextView serviceName;

    @Position
    int mPosition;

    public HolderServices() {}

    @Resolve
    private void setData() {
      serviceName.setText(" " + modelPriceCard.getData().get(mPosition).getServiceName() + " ");

      // Only the holder at SELECTED_POSITION is drawn bold on the primary colour; all others get
      // normal text on grey.
      if (SELECTED_POSITION == mPosition) {
        serviceName.setTypeface(null, Typeface.BOLD);
        serviceName.setBackgroundResource(R.color.colorPrimary);
      } else {
        serviceName.setTypeface(null, Typeface.NORMAL);
        serviceName.setBackgroundResource(R.color.icons_8_muted_grey);
      }
    }

    @Click(R.id.service_btn)
    private void performClick() {

      // Switches the pager to this service, because pos 1 makes the adapter read
      // SELECTED_POSITION.
      SELECTED_POSITION =  mPosition;

      pos = 1;

      Log.d("price ", "setting pos in onclick : " + pos);

      // Re-resolves the holders so the highlight moves to the tapped service.
      placeholder.refresh();
      Log.d("pppp", "selected different area ");

      try {
        setAdapterForPagers();
      } catch (Exception e) {
        Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_SHORT).show();
      }
    }
  }

  // 0 shows the first service's vehicles; 1 shows the service at SELECTED_POSITION
  int pos ;

  /**
   * A new adapter is set each time because the page count can change; the side padding, with
   * clipping off, lets the edges of the neighbouring pages show.
   */
  public void setAdapterForPagers() throws Exception {

    Adapter adapter = new Adapter(getSupportFragmentManager());
    pager.setAdapter(adapter);
    pager.setClipToPadding(false);
    pager.setPadding(65, 20, 65, 20);
    pager.setPageMargin(20);
  }

  @Override
  public void onFetchResultZero(String msg, String type) {
    // Shows the server's message for an empty result, whichever request returned it.
    Snackbar.make(root, "" + msg, Snackbar.LENGTH_SHORT).show();
  }

  /**
   * A stateless pager adapter with one RateCardFragment per vehicle type of the current service.
   */
  public class Adapter extends FragmentStatePagerAdapter {

    public Adapter(FragmentManager fm) {
      super(fm);
    }

    @NonNull
    @Override
    public RateCardFragment getItem(int position) {

      // For example, with services A (3 vehicle types) and B (2): pos 0 gives 3 pages from A, and
      // after tapping B, pos 1 with SELECTED_POSITION 1 gives 2 pages from B.
      if (pos == 0) {
        return new RateCardFragment(modelPriceCard.getData().get(0).getVehicle_type().get(position));
      } else {
        return new RateCardFragment(modelPriceCard.getData().get(SELECTED_POSITION).getVehicle_type().get(position));
      }
    }

    @Override
    public int getCount() {
      if (pos == 0) {
        Log.d("price", "when pos == 0  we get :" + pos);
         return modelPriceCard.getData().get(0).getVehicle_type().size();
      } else {
        Log.d("price", "when pos == 1 we get :" + pos);
        return modelPriceCard.getData().get(SELECTED_POSITION).getVehicle_type().size();
      }

    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
      // Pages have no titles.
      return "";
    }
  }
}
