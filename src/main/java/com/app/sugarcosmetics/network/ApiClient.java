/*
 * Builds Retrofit service proxies that all share one OkHttpClient, which is set up once during
 * class initialization. For repository-based services, the base URL joins the scheme, the
 * environment, a dot, the host, a slash, the repository's getPath value, a slash, the environment
 * again and a final slash. The two repository methods differ only in their Gson settings.
 * createServiceForUrl takes the caller's base URL as given. Because the client is built once,
 * every service built later uses the same interceptors and timeouts.
 */
package com.app.sugarcosmetics.network;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    /**
     * Companion points at the same object as INSTANCE.
     */
    public static final ApiClient Companion = INSTANCE;

    private static final String environment;

    private static final String scheme;

    private static final String host;

    /**
     * Assigned only in the static block. Every Retrofit instance built below reuses it, so they
     * share its interceptors, timeouts and connection pool.
     */
    private static OkHttpClient client;

    public final String getEnvironment() {
        return environment;
    }

    /**
     * A new Retrofit and a new Gson are built on every call; only the OkHttpClient is shared.
     */
    public final <T> T createService(BaseRepository<?, ?> networkRepository, Class<T> service) {

        String path = networkRepository.getPath();
        if (path == null) {
            throw sneakyThrow(new Exception("Please override resource path method and provide non null resource path"));
        } else {
            // The trailing slash matters, because Retrofit rejects a base URL whose path does not
            // end in a slash. For path "pincode", the URL's path is /pincode/ followed by the
            // environment and a slash.
            String urlBuilder = scheme + environment + "." + host + "/" + path + "/" + environment + "/";
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient mode lets Gson accept JSON that strict parsing rejects, such as unquoted
            // names or single-quoted strings.
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(urlBuilder);
            retrofitBuilder.client(client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            return retrofitBuilder.build().create(service);
        }
    }

    /**
     * Builds the same URL as createService, but its Gson is not lenient and writes null fields
     * into request bodies instead of leaving them out.
     */
    public final <T> T createServiceDefaultGson(BaseRepository<?, ?> networkRepository, Class<T> service) {

        String path = networkRepository.getPath();
        if (path == null) {
            throw sneakyThrow(new Exception("Please override resource path method and provide non null resource path"));
        } else {
            String urlBuilder = scheme + environment + "." + host + "/" + path + "/" + environment + "/";
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(urlBuilder);
            retrofitBuilder.client(client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            return retrofitBuilder.build().create(service);
        }
    }

    /**
     * baseUrl is used unchanged, so it must already end in a slash. The converter uses a default
     * Gson.
     */
    public final <T> T createServiceForUrl(String baseUrl, Class<T> service) {

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        return retrofitBuilder.build().create(service);
    }

    static  {
        environment = Environment.prod.toString();
        scheme = "https://";
        host = "api.shop.example";
        // The first branch turns logging off with Level.NONE; the second logs full request and
        // response bodies with Level.BODY.
        if ("release".equals(Constants.BUILD_TYPE.INSTANCE.getRELEASE())) {
            HttpLoggingInterceptor.Logger loggingLevel = new ReleaseLogger();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(loggingLevel);
            Interceptor headerInterceptor = new ReleaseHeaderInterceptor();
            loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            List<ConnectionSpec> connectionSpecs = LocalServerInterceptor.connectionSpecs(ConnectionSpec.COMPATIBLE_TLS);
            // Application interceptors run in the order they are added, so the logging interceptor
            // sees the headers added before it. Connects and writes time out after 10 seconds;
            // reads time out after 30.
            client = okHttpClientBuilder.connectionSpecs(connectionSpecs).addInterceptor(new LocalServerInterceptor()).addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor).connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        } else if ("release".equals(Constants.BUILD_TYPE.INSTANCE.getDEBUG())) {
            HttpLoggingInterceptor.Logger loggingLevel = new DebugLogger();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(loggingLevel);
            Interceptor headerInterceptor = new DebugHeaderInterceptor();
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            List<ConnectionSpec> connectionSpecs = LocalServerInterceptor.connectionSpecs(ConnectionSpec.COMPATIBLE_TLS);
            client = okHttpClientBuilder.connectionSpecs(connectionSpecs).addInterceptor(new LocalServerInterceptor()).addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor).connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        }
    }

    /**
     * Private, so INSTANCE is the only instance.
     */
    private ApiClient() {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
