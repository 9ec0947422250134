/*
 * Shows the HTML from Terms.TermsText as a scrollable screen whose Up arrow closes it.
 */
package com.synovex.grabbajaj.ui.common;

import android.os.Bundle;

import com.synovex.grabbajaj.core.Terms;
import com.synovex.grabbajaj.ui.AppBaseActivity;

public class TermsActivity extends AppBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHtmlContentView(Terms.TermsText());
    }
}
