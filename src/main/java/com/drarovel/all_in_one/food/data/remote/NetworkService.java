/*
 * Declares the backend calls of the food ordering flow as a Retrofit interface: addresses, home
 * and search, products, cart, orders, promo codes, tips, cancellation, receipts, rating and
 * tracking. Each method becomes an HTTP request whose path is resolved against the base URL passed
 * to ApiClient.create. Request bodies are converted by Gson or sent as form fields, and each
 * result arrives as an RxJava Single that emits the parsed response once or an error. All calls
 * except doRespositoryCall send the caller's Authorization token and locale as headers.
 */
package com.drarovel.all_in_one.food.data.remote;

import com.drarovel.all_in_one.common.AddAddressRequest;
import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.AddressResponse;
import com.drarovel.all_in_one.common.Response;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CoupanList;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.DriverLocation;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.Reciept;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.TrackingOrder;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.CartRequest;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.PlaceOrderRequest;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.SearchRequest;
import com.drarovel.all_in_one.food.data.remote.model.FoodOrderHistoryModel;
import com.drarovel.all_in_one.food.data.remote.model.HomePageModel;
import com.drarovel.all_in_one.food.data.remote.model.ProductResponse;
import com.drarovel.all_in_one.food.data.remote.request.HomeRequest;
import com.drarovel.all_in_one.food.data.remote.request.ProductRequest;
import com.drarovel.all_in_one.food.foodUi.order.FoodCancelOrderResponse;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NetworkService {

    /**
     * Interface fields are implicitly public static final; this one holds a full address, not a
     * path relative to the base URL, and its path matches getAllOrder's endpoint.
     */
    public String ORDER_HISTORY =

            "http://api.example/multi-service/public/api/user/food/get-orders";

    /**
     * Sends no body, only the two headers.
     */
    @POST("api/user/get-address")
    public
    Single<AddAddressResponse> doCallForGetAddress(
            @Header("Authorization") String Auth,
            @Header("locale") String locale);

    /**
     * As with every method here, a non-2xx reply makes the Single fail with an HttpException
     * instead of emitting a parsed body.
     */
    @POST("api/user/add-address")
    public
    Single<AddressResponse> doCallForAddAddress(
            @Body AddAddressRequest addressRequest,
            @Header("Authorization") String Auth,
            @Header("locale") String locale
    );




    /**
     * The leading slash makes Retrofit keep only the scheme and host of the base URL and drop any
     * path it has; the language parameter is appended to the query string already in the path.
     */
    @GET("/developers?since=weekly")
    Single<List<Response>> doRespositoryCall(@Query("language") String language);

    /**
     * The HomeRequest is serialized to JSON by the Gson converter and sent as the request body.
     */
    @POST("api/user/food/home-screen")
    public
    Single<HomePageModel> doCallForHomePage(
            @Body HomeRequest homeRequest,
            @Header("Authorization") String Auth,
            @Header("locale") String locale);

    @POST("api/user/food/product-list")
    public
    Single<ProductResponse> doCallForRestoProducts(
            @Body ProductRequest productRequest,
            @Header("Authorization") String Auth,
            @Header("locale") String locale);

    @POST("api/user/food/save-product-cart")
    public
    Single<CartResponse> doCallForCreateCart(@Body CartRequest cartRequest,
                                             @Header("Authorization") String Auth,
                                             @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/food/delete-product-cart")
    public
    Single<CartResponse> doCallForDeleteCartProduct(@Field("cart_id") int cart_id,
                                                    @Field("product_variant_id") int product_variant_id,
                                                    @Field("delete_type") String delete_type,
                                                    @Field("latitude") String latitude,
                                                    @Field("longitude") String longitude,
                                                    @Header("Authorization") String Auth,
                                                    @Header("locale") String locale);

    /**
     * Placing an order returns the same CartResponse type as the cart calls.
     */
    @POST("api/user/food/place-order")
    public
    Single<CartResponse> doCallForPlaceOrder(@Body PlaceOrderRequest placeOrderRequest,
                                             @Header("Authorization") String Auth,
                                             @Header("locale") String locale);

    /**
     * Posts to the same home-screen endpoint as doCallForHomePage and is parsed into the same
     * HomePageModel; only the SearchRequest body differs.
     */
    @POST("api/user/food/home-screen")
    public
    Single<HomePageModel> doCallForSearch(
            @Body SearchRequest homeRequest,
            @Header("Authorization") String Auth,
            @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/get-promo-code")
    public
    Single<CoupanList> doCallForGetCoupans(@Field("segment_id") int segmentid,
                                           @Header("Authorization") String Auth,
                                           @Header("locale") String locale);

    /**
     * Latitude and longitude are doubles here, sent as their decimal text, while
     * doCallForDeleteCartProduct and doCallForCancelTrip take them as Strings the caller has
     * already formatted.
     */
    @FormUrlEncoded
    @POST("api/user/food/apply-remove-promo-code")
    public
    Single<CartResponse> doCallForApplyCoupans(@Field("cart_id") int cart_id,
                                               @Field("segment_id") int segment_id,
                                               @Field("latitude") double latitude,
                                               @Field("longitude") double longitude,
                                               @Field("promo_code") String promo_code,
                                               @Header("Authorization") String Auth,
                                               @Header("locale") String locale);

    /**
     * tip_amount is sent exactly as the caller's text, so the caller does any formatting.
     */
    @FormUrlEncoded
    @POST("api/user/manage-tip")
    public
    Single<Response> addTip(@Field("id") int id,
                            @Field("tip_amount") String tip_amount,
                            @Field("segment_slug") String segment_slug,
                            @Header("Authorization") String Auth,
                            @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/order-cancel")
    public
    Single<FoodCancelOrderResponse> doCallForCancelTrip(@Field("latitude") String latitude,
                                                        @Field("longitude") String longitude,
                                                        @Field("order_id") int order_id,
                                                        @Field("cancel_reason_id") int cancel_reason_id,
                                                        @Header("Authorization") String Auth,
                                                        @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/cancel-reasons")
    public
    Single<ModelCancelReasion> doCallForCancelReasons(@Field("segment_id") int segment_id,
                                                      @Header("Authorization") String Auth,
                                                      @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/order-receipt")
    public
    Single<Reciept> doCallForReceipt(@Field("order_id") int order_id,
                                     @Header("Authorization") String Auth,
                                     @Header("locale") String locale);

    /**
     * Sends the rating, comment and tip together in one form, with rating and tip as text; the
     * reply is parsed as Reciept, the same type as doCallForReceipt.
     */
    @FormUrlEncoded
    @POST("api/user/rate-to-driver")
    public
    Single<Reciept> doCallForRating(@Field("segment_slug") String segment_slug,
                                    @Field("rating") String rating,
                                    @Field("booking_order_id") int booking_order_id,
                                    @Field("comment") String comment,
                                    @Field("tip_amount") String tip_amount,
                                    @Header("Authorization") String Auth,
                                    @Header("locale") String locale);


    /**
     * track-order-details is parsed into a TrackingOrder, while track-order below is parsed only
     * into a DriverLocation; both take just the order id.
     */
    @FormUrlEncoded
    @POST("api/user/track-order-details")
    public
    Single<TrackingOrder> doCallForTrackOrder(@Field("order_id") int order_id,
                                              @Header("Authorization") String Auth,
                                              @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/track-order")
    public
    Single<DriverLocation> trackDriver(@Field("order_id") int order_id,
                                       @Header("Authorization") String Auth,
                                       @Header("locale") String locale);




    /**
     * type is sent as a plain int form field next to segment_id; the Authorization parameter is
     * named auth here but fills the same header.
     */
    @FormUrlEncoded
    @POST("api/user/food/get-orders")
    Single<FoodOrderHistoryModel>
    getAllOrder(@Field("segment_id") int segment_id,@Field("type") int type, @Header("Authorization") String auth,
                @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/food/get-order-details")
    Single<FoodOrderDetails>
    getAllOrderDetails(@Field("order_id") int order_id, @Header("Authorization") String auth,
                       @Header("locale") String locale);



}
