/*
 * Static helpers shared by the screens: hide the soft keyboard, build a thumbnail URL and swap
 * fragments on the back stack.
 */
package com.galtaza.teamonetransformers.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galtaza.teamonetransformers.R;

public class CommonUtil {

    public static void hideKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static String thumbURL(long id, Context context) {
        // Id 7 gives <server_url>/thumb/7.
        return context.getString(R.string.server_url) + "/thumb/" + id;
    }

    /**
     * Replaces the container's content with the fragment, on the back stack.
     */
    public static void doFragmentTransaction(FragmentManager fragmentManager, int containerId, Fragment fragment, String tag, String backStackName) {
        // commit() is asynchronous. Popping this entry restores what the container held before.
        // ContentActivity passes a null name, which its inclusive pop then clears.
        fragmentManager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(backStackName).commit();
    }
}
