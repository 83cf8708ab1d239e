/*
 * Builds one shared Retrofit client for the handyman API and records each call in an analytics
 * log. getInstance lazily creates the single instance, and the retrofit field is filled by
 * getRetrofit while that object is constructed. getRetrofit adds an interceptor that captures the
 * request line, a header and a plaintext request body, then proceeds with the call. It then
 * buffers the response body, inflates a copy if it is gzipped, and hands everything to
 * AnalyticsDbManager.saveApiLog. isCredentialHeader, bodyHasUnknownEncoding and isPlaintext decide
 * which header values are masked and which bodies are read as text.
 */
package com.drarovel.all_in_one.handyman.apis;

import com.drarovel.all_in_one.common.ApiClient;
import com.drarovel.all_in_one.database.AnalyticsDbManager;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClientHandyMan {

    /**
     * Fallback charset used when a body's Content-Type names none.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Static, so interceptors and timeouts set on it stay on it for every client later built from
     * it.
     */
    private static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
    public static ApiClientHandyMan instance = null;
    /**
     * Read only when the Retrofit object is first built, so changing it afterwards does not affect
     * an instance that already exists.
     */
    public static String baseUrl = "https://services.example/multi-service-v2/public/api/";
    /**
     * Runs during construction, when retrofit is still null, so each instance builds its client
     * exactly once.
     */
    public Retrofit retrofit = getRetrofit();

    ApiClientHandyMan(){}
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ApiClientHandyMan getInstance(){
        if (instance == null){
            instance = new ApiClientHandyMan();
        }
        return instance;
    }




    /**
     * Returns the cached Retrofit if one is set. Otherwise it wires the logging interceptor, the
     * HttpLoggingInterceptor and the timeouts onto the shared builder. It then builds a Retrofit
     * on the base URL with Gson conversion and RxJava2 call adaptation, which is what lets
     * HandyManApiService methods return Single.
     */
    public Retrofit getRetrofit(){
        if (retrofit == null){
            // Records each request and its response in the analytics API log.
            Interceptor logging = new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The level is fixed at BODY, so logHeaders and logBody are both true and the
                    // header, request-body and response-body capture below always runs.
                    HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
                    Request request = chain.request();
                    boolean logBody = level == HttpLoggingInterceptor.Level.BODY;
                    boolean logHeaders = level == HttpLoggingInterceptor.Level.BODY || level == HttpLoggingInterceptor.Level.HEADERS;

                    RequestBody requestBody = request.body();
                    boolean hasRequestBody = requestBody != null;

                    Connection connection = chain.connection();
                    // Example: a POST over HTTP/1.1 gives "--> POST <url> http/1.1"; the protocol
                    // part is left off when chain.connection() returns null.
                    String requestStartMessage = "--> " + request.method() + ' ' + request.url() + (connection != null ? " " + connection.protocol() : "");
                    if (!logHeaders && hasRequestBody) {
                        requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
                    }

                    String headers = "";
                    String body = "";


                    if (logHeaders) {
                        if (hasRequestBody) {
                            requestBody.contentType();
                            requestBody.contentLength();
                        }


                        Headers headers1 = request.headers();
                        for (int i = 0, count = headers1.size(); i < count; i++) {
                            String name = headers1.name(i);
                            // Content-Type and Content-Length are skipped. Values of credential
                            // headers such as Authorization, publicKey and secretKey are replaced
                            // with a mask before being kept.
                            if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
                                headers = name + ": " + (isCredentialHeader(name) ? "██" : headers1.value(i));
                            }
                        }

                        if (logBody && hasRequestBody && !bodyHasUnknownEncoding(request.headers())) {
                            Buffer buffer = new Buffer();
                            // Writes the body into a local buffer so it can be read as text;
                            // bodies whose Content-Encoding is anything other than identity or
                            // gzip are excluded by the check above.
                            requestBody.writeTo(buffer);

                            Charset charset = UTF8;
                            MediaType contentType = requestBody.contentType();
                            if (contentType != null) {
                                charset = contentType.charset(UTF8);
                            }

                            // A binary body leaves body as the empty string; isPlaintext tests
                            // only the first bytes.
                            if (isPlaintext(buffer)) {
                                body = buffer.readString(charset);
                            }

                        }
                    }


                    long startNs = System.nanoTime();
                    Response response;
                    try {
                        // Failures propagate unchanged, so nothing is logged for a call that never
                        // gets a response.
                        response = chain.proceed(request);
                    } catch (Exception e) {
                        throw e;
                    }
                    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

                    ResponseBody responseBody = response.body();
                    // Returns -1 when the length is unknown, as with a chunked reply, so only an
                    // explicit 0 skips the log write below.
                    long contentLength = responseBody.contentLength();


                    if (logHeaders) {
                        Headers headers2 = response.headers();


                        if (logBody && HttpHeaders.hasBody(response) && !bodyHasUnknownEncoding(response.headers())) {
                            BufferedSource source = responseBody.source();
                            source.request(Long.MAX_VALUE); // Buffer the entire body.
                            // This is the source's own buffer. It is only cloned or copied below,
                            // so the body stays unread for Retrofit's Gson converter.
                            Buffer buffer = source.buffer();

                            Long gzippedLength = null;
                            Buffer buffer1 ;
                            // A gzipped body is inflated from a clone into a new buffer, so the
                            // compressed bytes stay in place for the caller; gzippedLength holds
                            // the compressed size.
                            if ("gzip".equalsIgnoreCase(headers2.get("Content-Encoding"))) {
                                gzippedLength = buffer.size();
                                GzipSource gzippedResponseBody = null;
                                try {
                                    gzippedResponseBody = new GzipSource(buffer.clone());
                                    buffer1 = new Buffer();
                                    buffer1.writeAll(gzippedResponseBody);
                                    buffer = buffer1;
                                } finally {
                                    if (gzippedResponseBody != null) {
                                        gzippedResponseBody.close();
                                    }
                                }
                            }

                            Charset charset = UTF8;
                            MediaType contentType = responseBody.contentType();
                            if (contentType != null) {
                                charset = contentType.charset(UTF8);
                            }

                            // Example: Content-Length 0 skips the write, while -1 (unknown) or 512
                            // both log.
                            if (contentLength!= 0) {
                                try {
                                    // Reads a clone so the shared buffer keeps its bytes. Any
                                    // failure while saving is printed and swallowed, so logging
                                    // never fails the call.
                                    new AnalyticsDbManager().saveApiLog(""+requestStartMessage, ""+ headers, "https://services.example/multi-service-v2/public/", ""+body, ""+buffer.clone().readString(charset));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }
                    return response;
                }
            } ;
            httpClient.interceptors().add(logging);

            // getlevel returns NONE, so this interceptor passes calls through without logging
            // unless getlevel is overridden.
            HttpLoggingInterceptor interceptor1 = new HttpLoggingInterceptor().setLevel(getlevel());
            httpClient.addInterceptor(interceptor1);

            // These timeouts are set on the same builder that is built again for Retrofit below,
            // so they apply to that client.
            httpClient
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(ApiClient.host(baseUrl))
                    .client(httpClient.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public HttpLoggingInterceptor.Level getlevel(){
        return HttpLoggingInterceptor.Level.NONE;
    }
    /**
     * Matches case-insensitively, so "authorization" or "SECRETKEY" is masked too.
     */
    private static boolean isCredentialHeader(String name) {
        return "Authorization".equalsIgnoreCase(name)
                || "publicKey".equalsIgnoreCase(name)
                || "secretKey".equalsIgnoreCase(name);
    }

    /**
     * True only when an encoding is present and is neither identity nor gzip, e.g. "br". A missing
     * header counts as known, so the body is read.
     */
    private boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null &&
                !contentEncoding.equalsIgnoreCase("identity") &&
                !contentEncoding.equalsIgnoreCase("gzip");
    }

    /**
     * Treats a body as text when none of its first 16 code points, taken from at most 64 bytes, is
     * a control character other than whitespace. A NUL byte returns false, tabs and newlines pass,
     * and an empty buffer returns true.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
