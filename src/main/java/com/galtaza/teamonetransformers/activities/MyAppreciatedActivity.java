package com.galtaza.teamonetransformers.activities;

import android.app.Activity;

/** A plain screen. */
public class MyAppreciatedActivity extends Activity {
}
