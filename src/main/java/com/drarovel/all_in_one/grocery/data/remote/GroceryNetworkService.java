/*
 * Declares the Retrofit endpoints the grocery screens call, each returning an RxJava Single that
 * emits one parsed response or an error. Every method takes an Authorization header and a locale
 * header from the caller, so a token and locale string must be at hand before any request. Paths
 * are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface. Requests use one of three encodings: a serialized @Body object, form fields under
 * @FormUrlEncoded, or multipart parts for placing an order with an image.
 */
package com.drarovel.all_in_one.grocery.data.remote;

import com.drarovel.all_in_one.common.AddAddressRequest;
import com.drarovel.all_in_one.common.AddAddressResponse;
import com.drarovel.all_in_one.common.AddressResponse;
import com.drarovel.all_in_one.common.Response;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.DriverLocation;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.Reciept;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.TrackingOrder;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.CartRequest;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.PlaceOrderRequest;
import com.drarovel.all_in_one.common.food_grocery.data.remote.request.SearchRequest;
import com.drarovel.all_in_one.food.foodUi.order.FoodCancelOrderResponse;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryHomeModel;
import com.drarovel.all_in_one.grocery.data.remote.model.GroceryOrderHistoryModel;
import com.drarovel.all_in_one.grocery.data.remote.model.ModelTab;
import com.drarovel.all_in_one.grocery.data.remote.model.ProductsModel;
import com.drarovel.all_in_one.grocery.data.remote.request.GroceryHomeCategoryRequest;
import com.drarovel.all_in_one.grocery.data.remote.request.GroceryHomeRequest;
import com.drarovel.all_in_one.grocery.data.remote.request.SubcategoryRequest;
import com.drarovel.all_in_one.multiService.model.ModelCancelReasion;
import com.drarovel.all_in_one.taxi.activities.ModelDirection;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface GroceryNetworkService {


    /**
     * Fetches store categories; the request object is serialized as the body.
     */
    @POST("api/user/grocery/get-store-categories")
    Single<GroceryHomeModel> doCallForHomeCategory(
            @Body GroceryHomeCategoryRequest foodHomeCategoryRequest,
            @Header("Authorization") String token,
            @Header("locale") String locale);

    /**
     * doCallForHomePage, doCallForSearch and doCallForHomePagepagination share this path and are
     * told apart only by body type and the page query.
     */
    @POST("api/user/grocery/home-screen")
    Single<GroceryHomeModel> doCallForHomePage(
            @Body GroceryHomeRequest foodHomeCategoryRequest,
            @Header("Authorization") String token,
            @Header("locale") String locale);

    /**
     * Same path as the home page call, but the body is a SearchRequest, so the server sees search
     * criteria instead of home-screen parameters.
     */
    @POST("api/user/grocery/home-screen")
    Single<GroceryHomeModel> doCallForSearch(
            @Body SearchRequest foodHomeCategoryRequest,
            @Header("Authorization") String token,
            @Header("locale") String locale);


    /**
     * Adds page as a query string: page 2 posts to the home-screen path with ?page=2 appended,
     * while the body matches the unpaged call.
     */
    @POST("api/user/grocery/home-screen")
    Single<GroceryHomeModel> doCallForHomePagepagination(
            @Query("page") int page,
            @Body GroceryHomeRequest foodHomeCategoryRequest,
            @Header("Authorization") String token,
            @Header("locale") String locale);

    /**
     * Loads the products of a subcategory described by the request body.
     */
    @POST("api/user/grocery/category-products")
    Single<ProductsModel> getProducts(@Body SubcategoryRequest data,
                                               @Header("Authorization") String token,
                                               @Header("locale") String locale);

    @FormUrlEncoded
    @POST("api/user/grocery/get-sub-category")
    Single<ModelTab> getTabs(@Field("business_segment_id") int businessSegmentId,
                                       @Field("segment_id") int segmentId,
                                       @Field("category_id") int categoryId,
                                       @Header("Authorization") String token,
                                       @Header("locale") String locale);

    /**
     * Saves a product to the cart; CartResponse is also what the delete, coupon and place-order
     * calls return.
     */
    @POST("api/user/grocery/save-product-cart")
    Single<CartResponse> doCallForCreateCart(@Body CartRequest request,
                                                       @Header("Authorization") String token,
                                                       @Header("locale") String locale);

    /**
     * Places an order with a serialized body. The multipart overload below uses the same path, and
     * Java picks between them by argument types.
     */
    @POST("api/user/grocery/place-order")
    Single<CartResponse> doCallForPlaceOrder(@Body PlaceOrderRequest request,
                                                       @Header("Authorization") String token,
                                                       @Header("locale") String locale);

    /**
     * Multipart variant: the image is one part, and each map entry becomes a further part named by
     * its key.
     */
    @Multipart
    @POST("api/user/grocery/place-order")
    Single<CartResponse> doCallForPlaceOrder(@Part MultipartBody.Part image,
                                                       @PartMap Map<String, RequestBody> params,
                                                       @Header("Authorization") String token,
                                                       @Header("locale") String locale);

    /**
     * Lists orders for a segment; type is a plain integer field whose meaning the server defines.
     */
    @FormUrlEncoded
    @POST("api/user/grocery/get-orders")
    Single<GroceryOrderHistoryModel> getAllOrder(@Field("segment_id") int segmentId,
                                                        @Field("type") int type,
                                                        @Header("Authorization") String token,
                                                        @Header("locale") String locale);

    /**
     * Fetches the details of one order by its id.
     */
    @FormUrlEncoded
    @POST("api/user/grocery/get-order-details")
    Single<FoodOrderDetails> getAllOrderDetails(@Field("order_id") int order_id,
                                                       @Header("Authorization") String token,
                                                       @Header("locale") String locale);

    /**
     * Returns the driver's position for an order as a DriverLocation.
     */
    @FormUrlEncoded
    @POST("api/user/track-order")
    Single<DriverLocation> trackDriver(@Field("order_id") int order_id,
                                       @Header("Authorization") String token,
                                       @Header("locale") String locale);

    /**
     * Absolute address held as a constant; unlike the annotated paths, it is not resolved against
     * the Retrofit base URL.
     */
    String GroceryOrderHistory = "https://service.example/multi-service/public/api/user/grocery/get-orders";

    /**
     * Saves a new address sent in the request body.
     */
    @POST("api/user/add-address")
    Single<AddressResponse> doCallForAddAddress
            (@Body AddAddressRequest request,
             @Header("Authorization") String token,
             @Header("locale") String locale);

    /**
     * Takes no body and no fields; the user is identified only through the two headers.
     */
    @POST("api/user/get-address")
    Single<AddAddressResponse> doCallForGetAddress
            (@Header("Authorization") String token,
             @Header("locale") String locale);

    /**
     * Latitude and longitude go as strings here, while the coupon call sends doubles, so callers
     * format each differently.
     */
    @FormUrlEncoded
    @POST("api/user/grocery/delete-product-cart")
    Single<CartResponse> doCallForDeleteCartProduct(@Field("cart_id") int cart_id,
                                                          @Field("product_variant_id") int product_variant_id,
                                                          @Field("delete_type") String delete_type,
                                                          @Field("latitude") String latitude,
                                                          @Field("longitude") String longitude,
                                                          @Header("Authorization") String token,
                                                          @Header("locale") String locale);

    /**
     * Form field names come from the annotations, so the second argument is sent as segment_id.
     * promo_code carries the code to apply or remove.
     */
    @FormUrlEncoded
    @POST("api/user/grocery/apply-remove-promo-code")
    Single<CartResponse> doCallForApplyCoupans(@Field("cart_id") int cart_id,
                                                     @Field("segment_id") int product_variant_id,
                                                     @Field("latitude") double latitude,
                                                     @Field("longitude") double longitude,
                                                     @Field("promo_code") String promo_code,
                                                     @Header("Authorization") String token,
                                                     @Header("locale") String locale);


    /**
     * is_user is a boxed Boolean. Retrofit leaves out a form field whose value is null, so passing
     * null drops it from the request.
     */
    @FormUrlEncoded
    @POST("api/user/direction-data")
    Single<ModelDirection> addPolyLine(@Field("segment_slug") String segment_slug,
                                       @Field("from_latitude") String from_latitude,
                                       @Field("from_longitude") String from_longitude,
                                       @Field("to_latitude") String to_latitude,
                                       @Field("to_longitude") String to_longitude,
                                       @Field("is_user") Boolean is_user,
                                       @Header("Authorization") String token,
                                       @Header("locale") String locale);


    /**
     * Cancels an order, sending the chosen reason id together with the user's coordinates as
     * strings.
     */
    @FormUrlEncoded
    @POST("api/user/order-cancel")
    Single<FoodCancelOrderResponse> doCallForCancelTrip(
            @Field("latitude") String latitude,
            @Field("longitude") String longitude, @Field("order_id") int order_id,
            @Field("cancel_reason_id") int cancel_reason_id,
            @Header("Authorization") String token,
            @Header("locale") String locale);

    /**
     * Fetches the receipt of an order.
     */
    @FormUrlEncoded
    @POST("api/user/order-receipt")
    Single<Reciept> doCallForReceipt(@Field("order_id") int order_id,
                                     @Header("Authorization") String token,
                                     @Header("locale") String locale);


    /**
     * Fetches tracking details for an order as a TrackingOrder.
     */
    @FormUrlEncoded
    @POST("api/user/track-order-details")
    Single<TrackingOrder> doCallForTrackOrder(@Field("order_id") int order_id,
                                              @Header("Authorization") String token,
                                              @Header("locale") String locale);

    /**
     * Lists cancel reasons for a segment; the chosen id is what doCallForCancelTrip expects as
     * cancel_reason_id.
     */
    @FormUrlEncoded
    @POST("api/user/cancel-reasons")
    Single<ModelCancelReasion> doCallForCancelReasons(@Field("segment_id") int segment_id,
                                                      @Header("Authorization") String token,
                                                      @Header("locale") String locale);


    /**
     * tip_amount is sent as text, so the caller decides its format, for example 5 or 5.00.
     */
    @FormUrlEncoded
    @POST("api/user/manage-tip")
    Single<Response> addTip(@Field("id") int id,
                            @Field("tip_amount") String tip_amount,
                            @Field("segment_slug") String segment_slug,
                            @Header("Authorization") String token,
                            @Header("locale") String locale);

    /**
     * Rating and tip are both sent as strings; the Java parameter id is sent under the form name
     * booking_order_id, and the reply is parsed as a Reciept.
     */
    @FormUrlEncoded
    @POST("api/user/rate-to-driver")
    Single<Reciept> doCallForRating(@Field("segment_slug") String segment_slug,
                                    @Field("rating") String rating,
                                    @Field("booking_order_id") int id,
                                    @Field("comment") String comment,
                                    @Field("tip_amount") String tip_amount,
                                    @Header("Authorization") String token,
                                    @Header("locale") String locale);
}
