package com.synovex.grabbajaj;

import android.os.Bundle;
import android.widget.TextView;

import com.synovex.grabbajaj.ui.AppBaseActivity;

/**
 * Opened from a push notification: shows the message that it carries.
 */
public class MainActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setPadding(32, 32, 32, 32);
        message.setText(getIntent().getStringExtra("message"));
        setContentView(message);
    }
}
