package com.galtaza.teamonetransformers.magazine.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The list of both the magazine and the detailing contest, showing which. */
public class MagazineListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView type = new TextView(this);
        type.setText(getIntent().getStringExtra("magazine_type"));
        setContentView(type);
    }
}
