/*
 * Builds a PixabayApi client on Retrofit with Gson JSON conversion against the Pixabay site; each
 * call builds a new Retrofit instance.
 */
package com.example.importviewlib.search.pixabay.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PixabayService {
    public  static PixabayApi createPixabayService(){
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://pixabay.com/")
                .build();
        return retrofit.create(PixabayApi.class);
    }
}
