/*
 * Collects form fields in insertion order; post sends them as a URL-encoded body on a new thread.
 * It then passes the parsed reply, together with this Call, to the listener through a main-looper
 * Handler. Any failure, including a reply that is not JSON, becomes a JsonResponse with no
 * "result".
 */
package kr.co.fensaza.network;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP POST of form fields, sent off the main thread; its answer comes back on the main thread.
 */
public class Call
{
    public interface Listener
    {
        void onResponse(Call call, JsonResponse j);
    }

    private final String url;
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Call(String url) {
        this.url = url;
    }

    public void addParam(String name, String value) {
        // A repeated name replaces its earlier value in the same position.
        params.put(name, value);
    }

    public String getParam(String name) {
        return params.get(name);
    }

    public void post(Listener listener) {
        new Thread(() -> {
            JsonResponse j = send();
            new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(this, j));
        }).start();
    }

    private JsonResponse send() {
        try {
            StringBuilder form = new StringBuilder();
            // Each pair ends with "&", so two fields give "a=1&b=2&".
            for (Map.Entry<String, String> param : params.entrySet())
                form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8")).append('&');
            URLConnection connection = new URL(url).openConnection();
            // setDoOutput makes the connection send a body, which for HTTP turns the request into
            // a POST.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.toString().getBytes(StandardCharsets.UTF_8));
            return new JsonResponse(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A connection that fails is a refusal that shows what went wrong.
            return new JsonResponse(Map.of("message", e.toString()));
        }
    }
}
