// Stand-in for com.kc.unsplash.Unsplash of the AndroidUnplash library (KeenenCharles), which no
// registry serves. Only the photo search the app uses: GET https://api.unsplash.com/search/photos
// with query, page, per_page and orientation and the header "Authorization: Client-ID <key>", as
// the library sends it; the reply is parsed with Gson and handed over on the main thread.
package com.kc.unsplash;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.kc.unsplash.models.SearchResults;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Answers come on the main looper: onComplete with the parsed results, or onError. onError gets
 * the IOException message, "Unsplash HTTP" plus the status for a failed or bodiless reply, or a
 * runtime parse error's message. A null page, perPage or orientation is left out of the URL.
 */
public class Unsplash {

    private static final String BASE_URL = "https://api.unsplash.com/";

    private final String clientId;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Unsplash(String clientId) {
        this.clientId = clientId;
    }

    public void searchPhotos(String query, Integer page, Integer perPage, String orientation,
                             final OnSearchCompleteListener listener) {
        HttpUrl.Builder url = HttpUrl.get(BASE_URL + "search/photos").newBuilder()
                .addQueryParameter("query", query);
        if (page != null) url.addQueryParameter("page", String.valueOf(page));
        if (perPage != null) url.addQueryParameter("per_page", String.valueOf(perPage));
        if (orientation != null) url.addQueryParameter("orientation", orientation);
        Request request = new Request.Builder().url(url.build())
                .header("Authorization", "Client-ID " + clientId).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                post(listener, null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        post(listener, null, "Unsplash HTTP " + r.code());
                        return;
                    }
                    post(listener, new Gson().fromJson(r.body().string(), SearchResults.class), null);
                } catch (RuntimeException e) {
                    post(listener, null, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void post(final OnSearchCompleteListener listener, final SearchResults results, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (results != null) listener.onComplete(results);
                else listener.onError(error);
            }
        });
    }

    public interface OnSearchCompleteListener {
        void onComplete(SearchResults results);

        void onError(String error);
    }
}
