/*
 * Shows service providers as custom markers on a Google map and opens a provider's profile when
 * its marker is tapped. onCreate reads the search parameters from the launching Intent and builds
 * the request body. The map callback then inflates a reusable marker layout and starts the
 * request. On success, each provider with a location is drawn into that layout, snapshotted to a
 * bitmap and added as a marker tagged with its list index, and the click listener uses the tag to
 * pick that provider's data for the next screen. The pending request is held in a
 * CompositeDisposable that onDestroy disposes.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelProfileList;
import com.drarovel.all_in_one.handyman.apis.ApiClientHandyMan;
import com.drarovel.all_in_one.handyman.apis.HandyManApiService;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ProfileListRequestBody;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class ProvidersMapActivity extends FragmentActivity implements OnMapReadyCallback, Serializable {
    AppCompatImageButton back_arrow;
    RelativeLayout loader_rlout;
    /**
     * Holds markers in the order they were added. Only providers with a non-empty latitude get
     * one, so positions here need not match positions in the response list.
     */
    ArrayList<Marker> markerlist = new ArrayList<>();

    private Double lat;
    private Double lng;
    private String segment_id, slug;
    private ProfileListRequestBody profileRequestBody;
    /**
     * A single inflated marker layout shared by every marker. Its text and star are rewritten for
     * each provider before each snapshot.
     */
    View marker_view;
    private GoogleMap mGoogleMap;
    TextView name_on_makertext, distance_text, rating_on_markertext, service_agents;
    AppCompatImageView star_image;
    ApiClientHandyMan apiClientHandyMan = ApiClientHandyMan.getInstance();
    HandyManApiService handyManApiService = apiClientHandyMan.retrofit.create(HandyManApiService.class);
    /**
     * Holds the provider request so that onDestroy can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private SessionManager sessionManager;
    ModelProfileList modelProfileList;
    JSONArray jsonArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_providers_map);
        // Must follow setContentView, because binding looks views up in the inflated layout;
        // service_agents and the other bound fields are null before this call.
        ButterKnife.bind(this);
        // getMapAsync is asynchronous, so mGoogleMap and marker_view stay null until onMapReady
        // runs; the provider request is therefore started from onMapReady.
        SupportMapFragment mapFragment
                = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // Missing coordinates default to 0.0. The same values center the camera and are forwarded
        // to the profile screen.
        lat = getIntent().getDoubleExtra("lat", 0.0);
        lng = getIntent().getDoubleExtra("lng", 0.0);
        segment_id = getIntent().getStringExtra("segment_id");
        slug = getIntent().getStringExtra("slug");

        service_agents.setText(getIntent().getStringExtra("service_agent"));
        sessionManager = new SessionManager(this);
        try {
            jsonArray = new JSONArray(getIntent().getStringExtra("selected_services"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // segment_id must be a decimal integer string, because parseInt throws on null or
        // non-numeric input. The services array is sent as its JSON text through string
        // concatenation.
        profileRequestBody = new ProfileListRequestBody(Integer.parseInt(segment_id), lat, lng, 2, 0, 0, 0, 0, "" + jsonArray);

        back_arrow.setOnClickListener(v -> {
            finish();

        });
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the view never joins the hierarchy; createBitmapFromView
        // gives it layout params and measures it by hand.
        marker_view = inflater.inflate(R.layout.marker_view, null, false);

        // The request starts only here, once both the map and the marker view exist, and onSuccess
        // relies on both.
        disposables.add(callApiAndSetData());
    }

    Disposable callApiAndSetData() {

        return handyManApiService.getFavoriteProviders(sessionManager.getAccessToken(), profileRequestBody, sessionManager.getLanguage())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<ModelProfileList>() {
                    @Override
                    public void onSuccess(ModelProfileList response) {
                        loader_rlout.setVisibility(View.GONE);
                        // The camera centers on the search location passed in, not on any
                        // provider, at a fixed zoom of 16.4.
                        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                lat
                                , lng), 16.4f));

                        name_on_makertext = marker_view.findViewById(R.id.name_text);
                        rating_on_markertext = marker_view.findViewById(R.id.rating_text);
                        distance_text = marker_view.findViewById(R.id.distance_text);
                        star_image = marker_view.findViewById(R.id.star_image);
                        // Keeps the layout's original star drawable so a rated provider can get it
                        // back after an unrated one has swapped it out.
                        Drawable rated_star = star_image.getDrawable();

                        // Each iteration rewrites the shared view and snapshots it before the next
                        // provider overwrites it, so each marker keeps its own name, distance and
                        // rating.
                        for (int i = 0; i < response.getData().size(); i++) {
                            name_on_makertext.setText("" + response.getData().get(i).getFirst_name());
                            distance_text.setText("" + response.getData().get(i).getDistance());
                            if (response.getData().get(i).getRating().equals("")) {
                                // These changes are undone in the else branch for rated providers.
                                rating_on_markertext.setVisibility(View.INVISIBLE);
                                star_image.setImageDrawable(getResources().getDrawable(R.drawable.no_rating_star));
                            } else {
                                rating_on_markertext.setVisibility(View.VISIBLE);
                                star_image.setImageDrawable(rated_star);
                                rating_on_markertext.setText("" + response.getData().get(i).getRating());
                            }
                            if (!response.getData().get(i).getCurrent_latitude().equals("")) {
                                // The icon is a new bitmap of marker_view's current state, so
                                // later edits to the view do not change this marker.
                                Marker marker = mGoogleMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(response.getData().get(i).getCurrent_latitude())
                                                , Double.parseDouble(response.getData().get(i).getCurrent_longitude()))).icon(BitmapDescriptorFactory.fromBitmap(createBitmapFromView(marker_view))));
                                // providers without a location get no marker, so remember the provider's index
                                marker.setTag(i);
                                markerlist.add(marker);
                            }
                        }
                        mGoogleMap
                                .setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                                    @Override
                                    public boolean onMarkerClick(Marker m) {
                                        // Stored markers are matched against the tapped one by
                                        // getId, the map's marker identifier.
                                        for (int j = 0; j < markerlist.size(); j++) {
                                            if (m.getId().equals(markerlist.get(j).getId())) {
                                                // The tag is the index in the response, not in
                                                // markerlist. For example, if provider 0 has no
                                                // location, the first marker carries tag 1 and opens
                                                // provider 1's data.
                                                int providerIndex = (Integer) markerlist.get(j).getTag();
                                                // Passes on the booking context from this activity's
                                                // own Intent, together with the tapped provider's
                                                // id, price type and hourly amount.
                                                startActivity(new Intent(ProvidersMapActivity.this, ManProfileActivity.class)
                                                        .putExtra("segment_id", segment_id)
                                                        .putExtra("segment_price_id", getIntent().getExtras().getInt("segment_price_id"))
                                                        .putExtra("minimum_amount", getIntent().getStringExtra("minimum_amount"))
                                                        .putExtra("bill_description", getIntent().getStringExtra("bill_description"))
                                                        .putExtra("provider_id", response.getData().get(providerIndex).getId())
                                                        .putExtra("price_type", response.getData().get(providerIndex).getPrice_type_slug())
                                                        .putExtra("hourly_amount", "" + response.getData().get(providerIndex).getHourly_amount())
                                                        .putExtra("lat", lat)
                                                        .putExtra("lng", lng)
                                                        .putExtra("selection", getIntent().getSerializableExtra("selection"))
                                                        .putExtra("slug", slug)
                                                        .putExtra("KEY_PRICING_TAG", getIntent().getStringExtra("KEY_PRICING_TAG")));
                                                // Closing this screen means that going back from the
                                                // profile skips the map.
                                                finish();
                                            }
                                        }
                                        // Returning true consumes the click, so the map skips its
                                        // default behavior of moving to the marker and opening an
                                        // info window.
                                        return true;
                                    }
                                });

                    }

                    // Errors hide the loader and tell the user the providers could not be loaded.
                    @Override
                    public void onError(Throwable e) {
                        loader_rlout.setVisibility(View.GONE);
                        Toast.makeText(ProvidersMapActivity.this, "Unable to load providers", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Renders a detached view into a bitmap of its measured size. For example, a 200 by 80 pixel
     * measure gives an ARGB_8888 bitmap of 64,000 bytes, at 4 bytes per pixel.
     */
    public Bitmap createBitmapFromView(View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        view.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        // Laying out at the origin sets the left, top, right and bottom bounds that the later
        // layout call reuses, and draw needs those bounds to paint anything.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();


        // Bitmap.createBitmap rejects a width or height of zero, so the marker layout must measure
        // to a nonzero size.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return bitmap;
    }
    @Override
    protected void onDestroy() {
        // Disposing before super cancels an unfinished request, so its callbacks never touch this
        // activity's views or map after destruction.
        disposables.dispose();
        super.onDestroy();
    }

}
