// Stand-in for the xpcommon library, which no registry serves.
package com.xpointers.xpcommon.util;

import android.content.Context;

public class XpCommonUtil {

    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().densityDpi / 160f;
    }
}
