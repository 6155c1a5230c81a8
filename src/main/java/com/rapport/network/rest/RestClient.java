/*
 * Builds a Retrofit 1 adapter for the given server URL and exposes the generated ActivityService.
 * Each call sends the domain, employee id, auth key and app version as query parameters and
 * answers through a Callback.
 */
package com.rapport.network.rest;

import com.rapport.network.response.banner.BannerResponse;
import com.rapport.network.rest.response.ConfigMenuResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.GET;
import retrofit.http.Query;

public class RestClient {
    private final ActivityService activityService;

    public RestClient(String serverUrl) {
        // Retrofit generates the interface's implementation once here, and every later call reuses
        // it.
        activityService = new RestAdapter.Builder().setEndpoint(serverUrl).build().create(ActivityService.class);
    }

    public ActivityService getActivityService() {
        return activityService;
    }

    public interface ActivityService {

        /**
         * A void return together with a Callback makes the call asynchronous in Retrofit 1, for
         * example GET /configMenu?domain=demo&employeeId=…&authKey=…&version=….
         */
        @GET("/configMenu")
        void configMenu(@Query("domain") String domain, @Query("employeeId") String employeeId, @Query("authKey") String authKey, @Query("version") String version, Callback<ConfigMenuResponse> callback);

        @GET("/banners")
        void banners(@Query("domain") String domain, @Query("employeeId") String employeeId, @Query("authKey") String authKey, @Query("version") String version, Callback<BannerResponse> callback);
    }
}
