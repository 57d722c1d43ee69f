/*
 * Retrofit service declarations. A Retrofit from ApiClient turns each method into a Call, whose
 * form fields or multipart part become the request body and whose JSON answer Gson maps onto the
 * named class. Callers either execute a call on their own thread, as AppTestBase.login does, or
 * enqueue it so the answer arrives on the main thread. userLogin yields the User whose userId the
 * other calls send as user_id.
 */
package com.prisaren.games.rest;

import com.prisaren.games.models.ResGetBalance;
import com.prisaren.games.models.Result;
import com.prisaren.games.models.response.ResCheckWithdrawal;
import com.prisaren.games.models.response.ResGetAppVersion;
import com.prisaren.games.models.response.ResGetBankDetails;
import com.prisaren.games.models.response.ResGetBids;
import com.prisaren.games.models.response.ResGetGameRates;
import com.prisaren.games.models.response.ResGetGameTypes;
import com.prisaren.games.models.response.ResGetGames;
import com.prisaren.games.models.response.ResGetNoticeboard;
import com.prisaren.games.models.response.ResGetPaymentRequests;
import com.prisaren.games.models.response.ResGetResults;
import com.prisaren.games.models.response.ResGetSettings;
import com.prisaren.games.models.response.ResGetTransactions;
import com.prisaren.games.models.response.ResPaymentRequest;
import com.prisaren.games.models.response.ResUploadImage;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * The app server's calls. Every call but the app version and the upload is a form POST.
 */
public interface ApiInterface {

    /**
     * Answers with a Result from which getUser takes the account, as AppTestBase.login reads it.
     * device_id is sent exactly as the caller gives it.
     */
    @FormUrlEncoded
    @POST("api/userLogin")
    Call<Result> userLogin(@Field("mobile") String mobile, @Field("password") String password,
                           @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("api/getSettings")
    Call<ResGetSettings> getSettings(@Field("user_id") String userId);

    /**
     * The one GET call, and it takes no fields. AuthenticationTest shows that a server version of
     * 2 makes the PIN screen offer the APK named here.
     */
    @GET("api/getAppVersion")
    Call<ResGetAppVersion> getAppVersion();

    @FormUrlEncoded
    @POST("api/getGames")
    Call<ResGetGames> getGames(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/getGamesStarline")
    Call<ResGetGames> getGamesStarline(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/getGamesJackpot")
    Call<ResGetGames> getGamesJackpot(@Field("user_id") String userId);

    /**
     * The date goes as a plain string field, so its format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("api/getGameType")
    Call<ResGetGameTypes> getGameType(@Field("user_id") String userId, @Field("game_id") String gameId,
                                      @Field("date") String date);

    /**
     * Only the main-game bid carries play_type, and the starline and jackpot variants below leave
     * it out. digit_points is a single string field, so the caller packs all digits and points
     * into it.
     */
    @FormUrlEncoded
    @POST("api/addBids")
    Call<Result> addBids(@Field("user_id") String userId, @Field("game_id") String gameId,
                         @Field("play_type") String playType, @Field("bid_date") String bidDate,
                         @Field("digit_points") String digitPoints);

    @FormUrlEncoded
    @POST("api/addBidsStarline")
    Call<Result> addBidsStarline(@Field("user_id") String userId, @Field("game_id") String gameId,
                                 @Field("bid_date") String bidDate, @Field("digit_points") String digitPoints);

    @FormUrlEncoded
    @POST("api/addBidsJackpot")
    Call<Result> addBidsJackpot(@Field("user_id") String userId, @Field("game_id") String gameId,
                                @Field("bid_date") String bidDate, @Field("digit_points") String digitPoints);

    @FormUrlEncoded
    @POST("api/getBids")
    Call<ResGetBids> getBids(@Field("user_id") String userId);

    /**
     * Every filter choice goes as one string field. Several game ids must be packed into game_ids
     * by the caller, and in BidHistoryTest the status boxes map to "0" for pending and "1" for
     * win.
     */
    @FormUrlEncoded
    @POST("api/getBidsFilter")
    Call<ResGetBids> getBidsFilter(@Field("user_id") String userId, @Field("play_type") String playType,
                                   @Field("status") String status, @Field("game_ids") String gameIds);

    @FormUrlEncoded
    @POST("api/getBidsStarLine")
    Call<ResGetBids> getBidsStarLine(@Field("user_id") String userId);

    /**
     * Same as getBidsFilter without play_type. The starline and jackpot filters in BidHistoryTest
     * set only the status boxes and the games.
     */
    @FormUrlEncoded
    @POST("api/getBidsStarLineFilter")
    Call<ResGetBids> getBidsStarLineFilter(@Field("user_id") String userId, @Field("status") String status,
                                           @Field("game_ids") String gameIds);

    @FormUrlEncoded
    @POST("api/getBidsJackpot")
    Call<ResGetBids> getBidsJackpot(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/getBidsJackpotFilter")
    Call<ResGetBids> getBidsJackpotFilter(@Field("user_id") String userId, @Field("status") String status,
                                          @Field("game_ids") String gameIds);

    @FormUrlEncoded
    @POST("api/checkBalance")
    Call<ResGetBalance> checkBalance(@Field("user_id") String userId);

    /**
     * The only call keyed by date alone, with no user_id.
     */
    @FormUrlEncoded
    @POST("api/getResults")
    Call<ResGetResults> getResults(@Field("date") String date);

    @FormUrlEncoded
    @POST("api/getNoticeboard")
    Call<ResGetNoticeboard> getNoticeboard(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/getPaymentRequests")
    Call<ResGetPaymentRequests> getPaymentRequests(@Field("user_id") String userId);

    /**
     * image is the file name that uploadImage returned earlier, so a request with a picture needs
     * that upload to finish first.
     */
    @FormUrlEncoded
    @POST("api/addPaymentRequest")
    Call<ResPaymentRequest> addPaymentRequest(@Field("user_id") String userId, @Field("amount") String amount,
                                              @Field("transaction_id") String transactionId,
                                              @Field("payment_type") String paymentType, @Field("image") String image);

    @FormUrlEncoded
    @POST("api/withdrawPaymentRequest")
    Call<ResPaymentRequest> withdrawPaymentRequest(@Field("user_id") String userId, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("api/checkWithdrawalStatus")
    Call<ResCheckWithdrawal> checkWithdrawalStatus(@Field("user_id") String userId);

    /**
     * A multipart call rather than a form. ApiClient.getClientAdvanced gives it the two-minute
     * timeouts.
     */
    @Multipart
    @POST("api/uploadImage")
    Call<ResUploadImage> uploadImage(@Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("api/getBankDetails")
    Call<ResGetBankDetails> getBankDetails(@Field("user_id") String userId);

    /**
     * Writes the same three fields that getBankDetails reads back, and answers with the generic
     * Result.
     */
    @FormUrlEncoded
    @POST("api/updateBankDetails")
    Call<Result> updateBankDetails(@Field("user_id") String userId, @Field("account_holder") String accountHolder,
                                   @Field("account_number") String accountNumber, @Field("ifsc") String ifsc);

    /**
     * Sends both the old and the new password as form fields, and answers with the generic Result.
     */
    @FormUrlEncoded
    @POST("api/changePassword")
    Call<Result> changePassword(@Field("user_id") String userId, @Field("old_password") String oldPassword,
                                @Field("new_password") String newPassword);

    @FormUrlEncoded
    @POST("api/getGameRates")
    Call<ResGetGameRates> getGameRates(@Field("user_id") String userId);

    @FormUrlEncoded
    @POST("api/getTransactions")
    Call<ResGetTransactions> getTransactions(@Field("user_id") String userId);
}
