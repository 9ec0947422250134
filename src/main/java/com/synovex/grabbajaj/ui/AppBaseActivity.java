package com.synovex.grabbajaj.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Base of the app's screens: gives them the support action bar.
 */
public class AppBaseActivity extends AppCompatActivity {

    protected ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
    }

    /**
     * Shows the given HTML as the whole screen, scrollable, with Up going back.
     */
    protected void setHtmlContentView(String html) {
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(Html.fromHtml(html));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
