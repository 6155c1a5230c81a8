/*
 * Creates the app's single RestClient for server_url when the process starts and hands it out
 * statically.
 */
package com.galtaza.teamonetransformers.util;

import android.app.Application;

import com.galtaza.teamonetransformers.R;
import com.rapport.network.rest.RestClient;

public class RapportApplication extends Application {
    private static RestClient restClient;

    @Override
    public void onCreate() {
        super.onCreate();
        restClient = new RestClient(getString(R.string.server_url));
    }

    public static RestClient getRestClient() {
        // This is null until onCreate has run. Activities start after that.
        return restClient;
    }
}
