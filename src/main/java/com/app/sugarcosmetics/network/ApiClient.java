package com.app.sugarcosmetics.network;

import com.app.sugarcosmetics.constants.Constants;
import com.app.sugarcosmetics.repository.BaseRepository;
import com.google.gson.r;
import com.google.gson.s;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.m1;

/**
 * Singleton that builds services over one shared OkHttpClient. That client is set up once, in the
 * static block.
 */
public final class ApiClient {

    public static final ApiClient INSTANCE = new ApiClient();

    private static final String environment;

    private static final String scheme;

    private static final String host;

    private static OkHttpClient client;

    public final String getEnvironment() {
        return environment;
    }

    public final <T> T createService(BaseRepository<?, ?> networkRepository, Class<T> service) {

        String path = networkRepository.getPath();
        // A null path throws a checked Exception through sneakyThrow, so callers get it even
        // though this method declares none.
        if (path == null) {
            throw sneakyThrow(new Exception("Please override resource path method and provide non null resource path"));
        } else {
            String urlBuilder = scheme + environment + "." + host + "/" + path + "/" + environment + "/";
            s gsonBuilder = new s();
            gsonBuilder.h();
            r gson = gsonBuilder.b();
            m1 retrofitBuilder = new m1();
            retrofitBuilder.b(urlBuilder);
            retrofitBuilder.f(client);
            retrofitBuilder.a(retrofit2.v1.a.a.g(gson));
            return retrofitBuilder.d().b(service);
        }
    }

    /**
     * Builds the same URL as createService. It differs only in the one Gson builder call made
     * before b().
     */
    public final <T> T createServiceDefaultGson(BaseRepository<?, ?> networkRepository, Class<T> service) {

        String path = networkRepository.getPath();
        if (path == null) {
            throw sneakyThrow(new Exception("Please override resource path method and provide non null resource path"));
        } else {
            String urlBuilder = scheme + environment + "." + host + "/" + path + "/" + environment + "/";
            s gsonBuilder = new s();
            gsonBuilder.d();
            r gson = gsonBuilder.b();
            m1 retrofitBuilder = new m1();
            retrofitBuilder.b(urlBuilder);
            retrofitBuilder.f(client);
            retrofitBuilder.a(retrofit2.v1.a.a.g(gson));
            return retrofitBuilder.d().b(service);
        }
    }

    /**
     * Uses the caller's base URL exactly as given, with the shared client. It does not use the
     * Gson instance built in the two methods above.
     */
    public final <T> T createServiceForUrl(String baseUrl, Class<T> service) {

        m1 retrofitBuilder = new m1();
        retrofitBuilder.b(baseUrl);
        retrofitBuilder.f(client);
        retrofitBuilder.a(retrofit2.v1.a.a.f());
        return retrofitBuilder.d().b(service);
    }

    static  {
        environment = Environment.prod.toString();
        scheme = "https://";
        host = "api.shop.example";
        // client is assigned only in these two branches. When neither comparison matches, it stays
        // null.
        if ("release".equals(Constants.BUILD_TYPE.INSTANCE.getRELEASE())) {
            HttpLoggingInterceptor.Logger loggingLevel = new ReleaseLogger();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(loggingLevel);
            Interceptor headerInterceptor = new ReleaseHeaderInterceptor();
            // At level NONE the logging interceptor logs nothing and only passes requests through.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            List<ConnectionSpec> connectionSpecs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS);
            // The header interceptor is added before the logging one, so anything logged already
            // includes the added headers. Timeouts are 10 s to connect, 10 s to write and 30 s to
            // read.
            client = okHttpClientBuilder.connectionSpecs(connectionSpecs).addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor).connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        } else if ("release".equals(Constants.BUILD_TYPE.INSTANCE.getDEBUG())) {
            HttpLoggingInterceptor.Logger loggingLevel = new DebugLogger();
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(loggingLevel);
            Interceptor headerInterceptor = new DebugHeaderInterceptor();
            // BODY logs the headers and full bodies of both requests and responses.
            loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            List<ConnectionSpec> connectionSpecs = Arrays.asList(ConnectionSpec.COMPATIBLE_TLS);
            client = okHttpClientBuilder.connectionSpecs(connectionSpecs).addInterceptor(headerInterceptor).addInterceptor(loggingInterceptor).connectTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
        }
    }

    private ApiClient() {
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)" so the compiler treats that branch as ending.
        throw (T) thrown;
    }

}
