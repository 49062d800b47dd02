/*
 * Builds one shared Retrofit instance when the class is loaded. It uses an OkHttp client with
 * 30-second connect, read and write timeouts, and Gson set to parse dates as "yyyy-MM-dd
 * HH:mm:ss". An interceptor adds a token Authorization header to every request except the login
 * path. getApi hands out ApiService proxies that all share this one client.
 */
package mysf.ztbr.tongz.sanitation.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mysf.ztbr.tongz.sanitation.constant.ConstantData;
import mysf.ztbr.tongz.sanitation.http.Urls;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitService {
    private static final Retrofit retrofit;
    /**
     * Holds the paths that must go out without a token. Entries must be written the way the
     * interceptor joins segments: relative, with no leading slash.
     */
    private static final List<String> requestsNoAuth = Collections.singletonList(ApiService.LOGIN_PATH);

    static {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read again on every request, so one stored after login applies
                    // to later calls without rebuilding the client.
                    String token = ConstantData.TOKEN_LOGIN;
                    Request.Builder builder = chain.request().newBuilder();
                    // OkHttp keeps an empty last segment when a path ends in a slash. So
                    // /v1/login/ gives v1, login and "", which join to "v1/login/" and match
                    // LOGIN_PATH.
                    String requestPath = TextUtils.join("/", chain.request().url().pathSegments());
                    // With no token yet, every request goes out unauthenticated.
                    if (token != null && !requestsNoAuth.contains(requestPath)) {
                        builder.addHeader("Authorization", "Token " + token);
                    }
                    return chain.proceed(builder.build());
                }).build();

        String baseUrl = Urls.URL_HTTP_BASE;
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

    }

    public static ApiService getApi() {
        // Each call creates a new proxy, but all proxies share the single Retrofit and OkHttp
        // client built above.
        return retrofit.create(ApiService.class);
    }
}
