/*
 * Declares the Retrofit endpoints of the handyman service. Each is a POST whose relative path is
 * resolved against the base URL of the client built by ApiClientHandyMan.getRetrofit. Most calls
 * send an Authorization token, a locale header and a JSON body that Gson serializes. Each returns
 * an RxJava2 Single that emits the Gson-parsed model once, and nothing is sent until that Single
 * is subscribed. The credential headers used here are the ones the client's logging interceptor
 * masks.
 */
package com.drarovel.all_in_one.handyman.apis;

import com.drarovel.all_in_one.common.Response;
import com.drarovel.all_in_one.handyman.Models.ModelApplyPromoCode;
import com.drarovel.all_in_one.handyman.Models.ModelCancelApi;
import com.drarovel.all_in_one.handyman.Models.ModelCanelReasons;
import com.drarovel.all_in_one.handyman.Models.ModelConfirmBooking;
import com.drarovel.all_in_one.handyman.Models.ModelFavoriteDriver;
import com.drarovel.all_in_one.handyman.Models.ModelPaymentModes;
import com.drarovel.all_in_one.handyman.Models.ModelProfileList;
import com.drarovel.all_in_one.handyman.Models.ModelPromoCodes;
import com.drarovel.all_in_one.handyman.Models.ModelProviderProfile;
import com.drarovel.all_in_one.handyman.Models.ModelServiceList;
import com.drarovel.all_in_one.handyman.Models.ModelSpecificOrderDetail;
import com.drarovel.all_in_one.handyman.Models.ModelStaticMapImage;
import com.drarovel.all_in_one.handyman.Models.ModelTimeSlots;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ApplyPromoCodeRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.CancelApiRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ConfirmBookingRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.GetCancelReasonsRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.PaymentModeRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ProfileListRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.PromoCodeRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ProviderProfileRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.RequestFavoriteDriverBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.ServiceListRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.SpecificOrderDetailRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.StaticMapImageRequestBody;
import com.drarovel.all_in_one.handyman.apis.requestbodies.TimeSlotReqeustBody;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HandyManApiService {


    /**
     * These are full URLs rather than relative paths, so they do not follow baseUrl in
     * ApiClientHandyMan if it changes.
     */
    String ORDER_DETAILS = "https://services.example/multi-service-v2/public/api/user/handyman/get-orders";
    String TRIP_DETAILS = "https://services.example/multi-service-v2/public/api/user/handyman/get-order-detail";
    String RATNG_PROVIDER = "https://services.example/multi-service-v2/public/api/user/handyman/rate/provider";


    /**
     * The page value becomes a query parameter; for example, page 2 posts to
     * user/handyman/get-providers?page=2.
     */
    @POST("user/handyman/get-providers")
    Single<ModelProfileList> getAllProviders(@Query("page") int abc , @Header("Authorization") String authToken, @Body ProfileListRequestBody requestBody , @Header("locale") String abc11);


    @POST("user/handyman/get-services")
    Single<ModelServiceList> getServiceList(@Header("Authorization") String authToken, @Body ServiceListRequestBody requestBody,  @Header("locale") String abc11);

    @POST("user/handyman/get-provider")
    Single<ModelProviderProfile> getProviderProfile(@Header("Authorization") String authToken, @Body ProviderProfileRequestBody requestBody,  @Header("locale") String abc11);


    /**
     * Uses the same path and body type as getAllProviders, without the page query.
     */
    @POST("user/handyman/get-providers")
    Single<ModelProfileList> getFavoriteProviders(@Header("Authorization") String authToken, @Body ProfileListRequestBody requestBody, @Header("locale") String abc11);

    @POST("user/handyman/confirm-order")
    Single<ModelConfirmBooking> confirmBooking(@Header("Authorization") String authToken, @Body ConfirmBookingRequestBody requestBody,  @Header("locale") String abc11);

    /**
     * Shares its request body type and response model with confirmBooking, but posts to check-cart
     * instead of confirm-order.
     */
    @POST("user/handyman/check-cart")
    Single<ModelConfirmBooking> checkCart(@Header("Authorization") String authToken, @Body ConfirmBookingRequestBody requestBody,  @Header("locale") String abc11);




    @POST("user/cancel-reasons")
    Single<ModelCanelReasons> getCancelReasons(@Header("Authorization") String authToken , @Body GetCancelReasonsRequestBody getCancelReasonsRequestBody ,@Header("locale") String abc11);


    /**
     * The path serves both applying and removing a code; besides the headers, the only per-call
     * input is the request body.
     */
    @POST("user/handyman/apply-remove-promo-code")
    Single<ModelApplyPromoCode> applyPromoCode(@Header("Authorization") String authToken , @Body ApplyPromoCodeRequestBody applyPromoCodeRequestBody ,@Header("locale") String abc11);


    @POST("user/payment-methods")
    Single<ModelPaymentModes> getPaymentModes(@Header("Authorization") String authToken , @Body PaymentModeRequestBody paymentModeRequestBody ,@Header("locale") String abc11);


    @POST("user/handyman/get-order-detail")
    Single<ModelSpecificOrderDetail> getSpecificOrderDetail(@Header("Authorization") String authToken , @Body SpecificOrderDetailRequestBody specificOrderDetailRequestBody ,@Header("locale") String abc11);


    @FormUrlEncoded
    @POST("user/handyman/booking-payment")
    Single<Response> donependingPayment(@Header("Authorization") String authToken ,  @Field("order_id") int order_id , @Field("amount") String amount , @Field("payment_method_id") int payment_method_id , @Field("card_id") String cardId , @Field("outstanding_id") String outstanding_id , @Field("payment_status") String payment_status , @Field("calling_purpose") String calling_purpose ,  @Header("locale") String abc11 );


    /**
     * The token parameter has a different name here, but it still fills the Authorization header.
     */
    @POST ("user/service-slots")
    Single<ModelTimeSlots> getTimeSlots(@Header("Authorization")String applicationToken ,@Body TimeSlotReqeustBody timeSlotReqeustBody , @Header("locale") String abc11);

    /**
     * Authenticates with publicKey and secretKey headers instead of Authorization and sends no
     * locale; the logging interceptor masks both key values.
     */
    @POST("static-map-load")
    Single<ModelStaticMapImage> getStaticMapImage(@Header("publicKey") String publicKey, @Header("secretKey") String secretKey, @Body StaticMapImageRequestBody staticMapImageRequestBody);


    @POST("user/get-promo-code")
    Single<ModelPromoCodes> getPromoCodes(@Header("Authorization") String authToken , @Body PromoCodeRequestBody promoCodeRequestBody ,@Header("locale") String abc11);

    /**
     * Its body type, CancelApiRequestBody, is separate from the GetCancelReasonsRequestBody that
     * getCancelReasons posts.
     */
    @POST("user/handyman/cancel-order")
    Single<ModelCancelApi> getCancelOrder(@Header("Authorization") String authToken , @Body CancelApiRequestBody cancelApiRequestBody ,@Header("locale") String abc11);


    /**
     * Posts to a path outside user/handyman, like cancel-reasons, payment-methods and
     * get-promo-code, but it is still relative to the same base URL.
     */
    @POST("user/favourite-driver")
    Single<ModelFavoriteDriver> setFavoriteDriverApi(@Header("Authorization") String authToken , @Body RequestFavoriteDriverBody requestFavoriteDriverBody , @Header("locale") String abc11);



}
