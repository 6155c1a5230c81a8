package com.galtaza.teamonetransformers.challenges.activities;

import android.app.Activity;

/** A plain screen. */
public class ChallengeListActivity extends Activity {
}
