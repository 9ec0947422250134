/*
 * Shows the HTML from Help.HelpText as a scrollable screen whose Up arrow closes it.
 */
package com.synovex.grabbajaj.ui.common;

import android.os.Bundle;

import com.synovex.grabbajaj.core.Help;
import com.synovex.grabbajaj.ui.AppBaseActivity;

public class HelpActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHtmlContentView(Help.HelpText());
    }
}
