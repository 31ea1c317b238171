/*
 * Shows a contact line from a string resource, underlined with HTML, that starts an email draft
 * through AppUtils.sendEmail when tapped. It also applies the saved background theme and shows a
 * banner ad. The saved language is applied when the base context is attached, before onCreate
 * inflates any views. The AdManager created in onCreate is then driven by onPause, onResume and
 * onDestroy, so those callbacks depend on onCreate having run first.
 */
package com.zalrarel.ShivaTandav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zalrarel.ShivaTandav.common.AdManager;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.ThemeUtils;

/**
 * Activity for feedback and to display About us
 */
public class AboutUsActivity extends Activity{

    private TextView companyDetails;

    /**
     * Created in onCreate and then used by each lifecycle callback below, which calls it without a
     * null check.
     */
    private AdManager adManager;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        AppUtils.applySavedLanguage(newBase);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that this slide pair is used for the exit transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_about_us);
        companyDetails = (TextView)findViewById(R.id.text_Company_details2);
        final String detailsText = getString(R.string.company_details1);

        // The underline tags are wrapped around the raw string before Html.fromHtml parses it, so
        // the whole line is drawn underlined.
        companyDetails.setText(Html.fromHtml("<u>"+detailsText+"</u>"));
        companyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // detailsText is declared final so this anonymous listener can capture it; it is
                // passed as the only element of a one-element array, with the feedback string as
                // the second argument.
                AppUtils.sendEmail(AboutUsActivity.this,new String[]{detailsText},getString(R.string.feedback));
            }
        });

        ThemeUtils.applyLayoutBackground(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        adManager = new AdManager(this);

        // Must follow setContentView, because the AdView is looked up in the inflated layout.
        adManager.attachBanner((AdView) findViewById(R.id.adView));
    }

    @Override
    public void onDestroy() {
        // The banner is torn down before super.onDestroy while the activity's views still exist.
        adManager.destroyBanner();
        super.onDestroy();
    }

    @Override
    public void onPause(){
        adManager.pauseBanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adManager.resumeBanner();
    }
}
