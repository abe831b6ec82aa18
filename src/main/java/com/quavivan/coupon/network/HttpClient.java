/*
 * Runs each backend request on a shared cached thread pool. fetch opens sBaseUrl plus the path,
 * posts the body as JSON when there is one, and parses the answer into the given envelope type.
 * request then posts the parsed answer, or the exception's text, to the delegate on the main
 * looper. An envelope code other than CODE_OK becomes an error, so onRequestSuccess only receives
 * good answers.
 */
package com.quavivan.coupon.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quavivan.coupon.dto.BaseDTO;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests off the main thread and reads the JSON answer with Gson.
 */
public class HttpClient {

    /**
     * The backend's address: the stub backend on this machine.
     */
    public static String sBaseUrl = "http://127.0.0.1:8765/";

    private static final Gson GSON = new Gson();
    /**
     * A cached pool starts threads as needed, so concurrent requests do not wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * A GET, or a POST of body as JSON when body is not null.
     */
    public static <T extends BaseDTO> void request(String path, Object body, Class<T> type, HttpDelegate<T> delegate) {
        Handler main = new Handler(Looper.getMainLooper());
        // The base URL is read when each request is made, so the tests can repoint sBaseUrl
        // between calls.
        String url = sBaseUrl + path;
        EXECUTOR.execute(() -> {
            try {
                T response = fetch(url, body, type);
                main.post(() -> delegate.onRequestSuccess(response));
            } catch (Exception e) {
                // Any exception, parse failures included, reaches the error callback as its
                // toString, class name then message, for example java.io.IOException: 500 busy.
                main.post(() -> delegate.onRequestError(String.valueOf(e)));
            }
        });
    }

    private static <T extends BaseDTO> T fetch(String url, Object body, Class<T> type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (body != null) {
            // setDoOutput switches HttpURLConnection from GET to POST.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        T response;
        // getInputStream throws for HTTP error statuses, which also ends in the error callback.
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            response = GSON.fromJson(reader, type);
        }
        // Gson returns null for an empty body; that, or any code other than 200, becomes an
        // IOException, so code 500 with msg busy gives 500 busy.
        if (response == null || response.code != BaseDTO.CODE_OK) {
            throw new IOException(response == null ? "empty answer" : response.code + " " + response.msg);
        }
        return response;
    }
}
