/*
 * Every public call builds a Retrofit request for one endpoint and hands it to execute, which
 * either runs it at once on the calling thread or enqueues it and returns the result to the main
 * thread through mainHandler. Both paths end in deliver, which makes exactly one call on the
 * NetworkCallback: onSuccess with the parsed body, or onError with an ErrorResponse read from the
 * error body or made up from the status. The Retrofit API object is cached and rebuilt only when
 * the base URL setting changes. Cart requests read CartManager when the call is made, so the cart
 * must already hold its final contents.
 */
package dk.midefen.midefen.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.midefen.midefen.BuildConfig;
import dk.midefen.midefen.model.Order;
import dk.midefen.midefen.model.request.CreateOrderRequest;
import dk.midefen.midefen.model.request.CreateUserRequest;
import dk.midefen.midefen.model.request.GetDeliveryCostRequest;
import dk.midefen.midefen.model.response.CreateOrderResponse;
import dk.midefen.midefen.model.response.CreateUserResponse;
import dk.midefen.midefen.model.response.EmailAvailableResponse;
import dk.midefen.midefen.model.response.ErrorResponse;
import dk.midefen.midefen.model.response.ForgotPasswordResponse;
import dk.midefen.midefen.model.response.GetCompanyResponse;
import dk.midefen.midefen.model.response.GetDeliveryCostResponse;
import dk.midefen.midefen.model.response.GetProductsResponse;
import dk.midefen.midefen.model.response.GetUserResponse;
import dk.midefen.midefen.model.response.LoginResponse;
import dk.midefen.midefen.model.response.PayOrderResponse;
import dk.midefen.midefen.util.MidefenUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Singleton for all calls to the Midefen API. Each call runs async (callback on the main thread)
 * or on the calling thread, as its boolean argument says. Calls for a user send the stored token.
 */
public class ConnectionManager {

    /**
     * Dates travel as days, the same format on the server.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Used both as a header value and inside annotations, so it has to stay a compile-time
     * constant.
     */
    private static final String TOKEN_HEADER = "X-Auth-Token";

    private static ConnectionManager instance = null;

    /**
     * Shared by the Retrofit converter and readError, so request bodies, responses and error
     * bodies all use the yyyy-MM-dd date pattern.
     */
    private final Gson gson = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
    /**
     * Async results are posted through this handler, so async callbacks always run on the main
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The URL that api was built with; api() compares the current setting against it.
     */
    private String baseUrl;
    private MidefenApi api;

    /**
     * One of the two methods is called once per request; onError also gets an ErrorResponse when
     * no reply arrived at all.
     */
    public interface NetworkCallback<T> {
        void onSuccess(T response);

        void onError(ErrorResponse response);
    }

    /**
     * Paths are relative and are resolved against the base URL given in api().
     */
    private interface MidefenApi {
        @POST("users")
        Call<CreateUserResponse> createUser(@Body CreateUserRequest request);

        @POST("users/login")
        Call<LoginResponse> loginUser(@Body Map<String, String> body);

        @POST("users/forgot-password")
        Call<ForgotPasswordResponse> forgotPassword(@Body Map<String, String> body);

        @GET("users/me")
        Call<GetUserResponse> getLoggedInUser(@Header(TOKEN_HEADER) String token);

        @PUT("users/me")
        Call<GetUserResponse> updateUser(@Header(TOKEN_HEADER) String token, @Body Map<String, String> body);

        @PUT("users/me/pincode")
        Call<GetUserResponse> updatePincode(@Header(TOKEN_HEADER) String token, @Body Map<String, String> body);

        @GET("users/email-available")
        Call<EmailAvailableResponse> isEmailAvailable(@Query("email") String email);

        @GET("companies/{code}")
        Call<GetCompanyResponse> getCompany(@Path("code") String code);

        @GET("products")
        Call<GetProductsResponse> getProducts();

        @POST("orders/delivery-cost")
        Call<GetDeliveryCostResponse> getDeliveryCost(@Header(TOKEN_HEADER) String token, @Body GetDeliveryCostRequest request);

        @POST("orders")
        Call<CreateOrderResponse> createOrder(@Header(TOKEN_HEADER) String token, @Body CreateOrderRequest request);

        /**
         * No body; the order is named only by its id in the path.
         */
        @POST("orders/{id}/pay")
        Call<PayOrderResponse> payOrder(@Header(TOKEN_HEADER) String token, @Path("id") int orderId);
    }

    public static ConnectionManager getInstance() {
        if (instance == null)
            instance = new ConnectionManager();
        return instance;
    }

    private ConnectionManager() {

    }

    /**
     * The base URL setting is read on every call, so a changed setting takes effect at once.
     */
    private synchronized MidefenApi api() {
        // The system property, when set, takes priority over the build's URL; when it is absent,
        // BuildConfig.BASE_URL is used.
        String url = System.getProperty("midefen.baseUrl", BuildConfig.BASE_URL);
        // Rebuilds on the first call or when the URL differs from the last one. The method is
        // synchronized so that baseUrl and api are always changed together.
        if (api == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // Retrofit rejects a base URL whose path does not end in "/", so an override must keep
            // that form.
            api = new Retrofit.Builder().baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(MidefenApi.class);
        }
        return api;
    }

    private static Map<String, String> body(String... keysAndValues) {
        Map<String, String> body = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            body.put(keysAndValues[i], keysAndValues[i + 1]);
        return body;
    }

    public void createUser(CreateUserRequest request, boolean async, NetworkCallback<CreateUserResponse> callback) {
        execute(api().createUser(request), async, callback);
    }

    public void loginUser(String email, String pincode, boolean async, NetworkCallback<LoginResponse> callback) {
        // The pincode travels under the key "password", as it also does in updatePincode.
        execute(api().loginUser(body("email", email, "password", pincode)), async, callback);
    }

    public void forgotPassword(String email, boolean async, NetworkCallback<ForgotPasswordResponse> callback) {
        execute(api().forgotPassword(body("email", email)), async, callback);
    }

    public void getLoggedInUser(Context context, boolean async, NetworkCallback<GetUserResponse> callback) {
        execute(api().getLoggedInUser(MidefenUtil.getUserToken(context)), async, callback);
    }

    public void updateUser(Context context, String name, String email, String phone, boolean async, NetworkCallback<GetUserResponse> callback) {
        // Gson leaves out null map values by default, so a null name, email or phone is left out
        // of the JSON instead of being sent as null.
        execute(api().updateUser(MidefenUtil.getUserToken(context), body("name", name, "email", email, "phone", phone)), async, callback);
    }

    public void updatePincode(Context context, String pincode, boolean async, NetworkCallback<GetUserResponse> callback) {
        execute(api().updatePincode(MidefenUtil.getUserToken(context), body("password", pincode)), async, callback);
    }

    public void isEmailAvailable(String email, boolean async, NetworkCallback<EmailAvailableResponse> callback) {
        execute(api().isEmailAvailable(email), async, callback);
    }

    public void getCompany(String code, boolean async, NetworkCallback<GetCompanyResponse> callback) {
        execute(api().getCompany(code), async, callback);
    }

    public void getProducts(boolean async, NetworkCallback<GetProductsResponse> callback) {
        execute(api().getProducts(), async, callback);
    }

    /**
     * Sends the cart's product variants; the server charges its delivery fee per delivery date.
     */
    public void getDeliveryCost(Context context, boolean async, NetworkCallback<GetDeliveryCostResponse> callback) {
        // The cart is copied into the request now; changes made to it afterwards are not sent.
        execute(api().getDeliveryCost(MidefenUtil.getUserToken(context), CartManager.getInstance().getDeliveryCostRequest()), async, callback);
    }

    /**
     * Orders the cart's product variants.
     */
    public void createOrder(Context context, boolean async, NetworkCallback<CreateOrderResponse> callback) {
        execute(api().createOrder(MidefenUtil.getUserToken(context), CartManager.getInstance().getCreateOrderRequest()), async, callback);
    }

    public void payOrder(Context context, Order order, boolean async, NetworkCallback<PayOrderResponse> callback) {
        execute(api().payOrder(MidefenUtil.getUserToken(context), order.getId()), async, callback);
    }

    private <T> void execute(Call<T> call, boolean async, final NetworkCallback<T> callback) {
        // The blocking path uses the network on the calling thread, so it must not be used from
        // the main thread. An IOException becomes a null response and is reported as no
        // connection, while other exceptions reach the caller.
        if (!async) {
            Response<T> response;
            try {
                response = call.execute();
            } catch (IOException e) {
                response = null;
            }
            deliver(response, callback);
            return;
        }
        // Retrofit calls exactly one of these two methods for each enqueued call.
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                post(response, callback);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Every failure, whatever its Throwable, is reported the same way as a missing
                // connection.
                post(null, callback);
            }
        });
    }

    private <T> void post(final Response<T> response, final NetworkCallback<T> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(response, callback);
            }
        });
    }

    /**
     * No response means no connection, which is shown as status 500.
     */
    private <T> void deliver(Response<T> response, NetworkCallback<T> callback) {
        // Checked in this order: no response, then a 2xx status, then an error status. onSuccess
        // may receive a null body when the server sent none, for example with status 204.
        if (response == null)
            callback.onError(new ErrorResponse(500, 0, "No connection"));
        else if (response.isSuccessful())
            callback.onSuccess(response.body());
        else
            callback.onError(readError(response));
    }

    private ErrorResponse readError(Response<?> response) {
        ErrorResponse error = null;
        try {
            // Gson returns null for an empty body, which is why the null check follows.
            error = gson.fromJson(response.errorBody().charStream(), ErrorResponse.class);
        } catch (RuntimeException e) {
            // Not a JSON error body; the status code alone is passed on.
        }
        // For example, a 404 with an HTML body becomes ErrorResponse(404, 0, "Not Found"), taking
        // the reason phrase from the HTTP status line.
        return error != null ? error : new ErrorResponse(response.code(), 0, response.message());
    }
}
