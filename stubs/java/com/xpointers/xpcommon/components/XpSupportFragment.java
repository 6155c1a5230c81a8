// Stand-in for the xpcommon library, which no registry serves.
package com.xpointers.xpcommon.components;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class XpSupportFragment extends Fragment {
    protected Context context;
    protected FragmentManager mainFM;

    protected void initContext(Context context) {
        this.context = context;
    }

    protected void initFragmentManager() {
        mainFM = getFragmentManager();
    }
}
