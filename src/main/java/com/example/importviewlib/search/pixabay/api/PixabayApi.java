/*
 * Declares a Retrofit GET on /api/ that sends key, search term, page and page size as query
 * parameters and parses the reply as a PixabayImageList.
 */
package com.example.importviewlib.search.pixabay.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PixabayApi {

    @GET("/api/")
    Call<PixabayImageList> getImageResults(
            @Query("key") String apiKey,
            @Query("q") String query,
            @Query("page") int page,
            @Query("per_page") int response_page_size);
}
