/*
 * Home screen built on DrawerActivity: it inflates activity_main into a ViewStub below a toolbar,
 * sets up the navigation drawer and wires six tiles to one click handler. Five tiles open
 * activities with startActivityForResult and request code 111, so returning from any of them shows
 * the preloaded interstitial in onActivityResult. The tile with the slide-show id instead shares a
 * text about the app when a network is available. A banner ad follows the activity lifecycle, and
 * an update check runs only while AppController's first-run flag is set. Each resume checks for a
 * downloaded update and reapplies the theme colours.
 */
package com.zalrarel.ShivaTandav;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.zalrarel.ShivaTandav.common.AdManager;
import com.zalrarel.ShivaTandav.common.AppUpdater;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.InternetChecker;
import com.zalrarel.ShivaTandav.common.ThemeUtils;

public class MainActivity extends DrawerActivity implements View.OnClickListener {

    /**
     * Used both by setupDrawer in onCreate and by ThemeUtils.applyListColor on every resume.
     */
    private ListView drawerList;
    private AppUpdater appUpdater;
    private AdManager adManager;
    private AdView adView;
    /**
     * Created in initViews from appContext, so initViews must run after appContext is assigned.
     */
    private InternetChecker networkChecker;

    private LinearLayout playLayout;
    private LinearLayout shivPujaLayout;
    private LinearLayout galleryLayout;
    private LinearLayout videoLayout;
    private LinearLayout slideShowLayout;
    private LinearLayout aboutUsLayout;


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Must follow stub.inflate, because these tiles live in the inflated activity_main layout.
     */
    private void initViews(){
        playLayout = (LinearLayout)findViewById(R.id.linLayPlay);
        shivPujaLayout = (LinearLayout)findViewById(R.id.linLayShivPuja);
        galleryLayout = (LinearLayout)findViewById(R.id.linLayGallery);
        videoLayout = (LinearLayout)findViewById(R.id.linLayVideo);
        slideShowLayout = (LinearLayout)findViewById(R.id.linLaySlideShow);
        aboutUsLayout = (LinearLayout)findViewById(R.id.linLayAboutUs);

        playLayout.setOnClickListener(this);
        shivPujaLayout.setOnClickListener(this);
        galleryLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        slideShowLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        networkChecker=new InternetChecker(appContext);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used in onClick; the result code is ignored, so the ad
        // shows after any return, including a back press.
        if (requestCode == 111) {
            adManager.showInterstitial();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // After the default back handling, the home intent sends the user to the launcher, and the
        // activity then finishes.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Stays null for an unknown view id, so nothing is started.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.linLayPlay:
                intent = new Intent(appContext, MediaPlayerActivity.class);
                break;
            case R.id.linLayShivPuja:
                intent = new Intent(appContext, ShivPujaActivity.class);
                break;
            case R.id.linLayGallery:
                intent = new Intent(appContext, ImagesActivity.class);
                break;
            case R.id.linLayAboutUs:
                intent = new Intent(appContext, AboutUsActivity.class);
                break;
            case R.id.linLayVideo:
                intent = new Intent(appContext, VideoActivity.class);
                break;
            case R.id.linLaySlideShow:
                if(networkChecker.isConnected()) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " " + getString(R.string.for_android));
                    // The share text joins several localized strings with a store link built from
                    // getPackageName.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.i_have_used) + " " + getString(R.string.app_name) + " " + getString(R.string.app_on_my) + " \n" + getString(R.string.get_it_on) + " " + "http://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(shareIntent, "Share via"));
                }else{
                    Toast.makeText(appContext,"Please check internet connection.",Toast.LENGTH_SHORT).show();
                }
                // Returns early so the share chooser is not started for a result and triggers no
                // interstitial.
                return;
        }
        if (intent != null) {
            startActivityForResult(intent, 111);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assigned first because initViews and onClick build their intents and the InternetChecker
        // from it.
        appContext = this;
        AppUtils.applySavedLanguage(this);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.main_base_activity);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setContentInsetsAbsolute(0, 0);
        setSupportActionBar(toolbar);
        ViewStub stub = (ViewStub) findViewById(R.id.includeBase);
        stub.setLayoutResource(R.layout.activity_main);
        // Views from activity_main exist only after this inflate, so every lookup below must come
        // after it.
        stub.inflate();
        drawerList = (ListView) findViewById(R.id.left_drawer);
        setupDrawer(drawerList);
        initViews();
        adManager = new AdManager(this);
        adView = (AdView) findViewById(R.id.adView);
        adManager.attachBanner(adView);
        // Preloaded here so that onActivityResult can show it when the user returns from a tile.
        adManager.loadInterstitial();
        appUpdater = new AppUpdater(this, this);
        if (AppController.isFirstRun()) {
            // The static flag is cleared before the check, so recreating this activity in the same
            // process does not check again.
            AppController.setFirstRun(false);
            appUpdater.checkForUpdates();
        }
    }

    @Override
    public void onDestroy() {
        // The null checks let teardown run even when onCreate stopped before creating the
        // managers.
        if(adManager != null){
            adManager.destroyBanner();
        }
        if (appUpdater != null) {
            appUpdater.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onPause(){
        if(adManager != null){
            adManager.pauseBanner();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(appUpdater != null){
            // Runs on every resume, so a download that finished while the user was elsewhere is
            // picked up on return.
            appUpdater.checkDownloaded();
        }
        if(adManager != null) {
            adManager.resumeBanner();
        }
        // Reapplied on each resume so that a theme chosen in another screen shows here on return.
        ThemeUtils.applyLayoutBackground(this);
        ThemeUtils.applyListColor(drawerList);
    }
}
