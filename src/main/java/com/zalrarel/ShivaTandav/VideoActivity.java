/*
 * Shows a list of videos with a banner ad and opens the tapped video in the YouTube app, falling
 * back to the web. onCreate sets the layout and replaces the built-in titles with the
 * R.array.video_name resource. It then builds the list from the ids and titles paired by index and
 * attaches the banner. Pause, resume and destroy are forwarded to AdManager, and slide animations
 * play on entry and on every finish.
 */
package com.zalrarel.ShivaTandav;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.zalrarel.ShivaTandav.adapters.VideoListAdapter;
import com.zalrarel.ShivaTandav.common.AdManager;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.InternetChecker;
import com.zalrarel.ShivaTandav.common.ThemeUtils;
import com.zalrarel.ShivaTandav.model.VideoItem;

import java.util.ArrayList;

public class VideoActivity extends Activity {

    // Adapter
    private VideoListAdapter adapter;

    // Video items
    private ArrayList<VideoItem> videoItems = new ArrayList();

    // Video ids
    private String[] videoIds = {
            "MJdVSveKlas",
            "r-Oy5rvaZsY",
            "S4t6-sQudZo",
            "MqAlSxo5W2k",
            "oRyADZrS414",
            "YIHsJPSLQhE",
            "oc7m289b6T4",
            "hMBKmQEPNzI",
            "JIbpkmzjHIU",
            "OsPcvAIgDVs"
    };

    // Video titles
    private String[] videoTitles = {
            "Shiv Tandav Stotram BY Asha Bhonsle, Suresh Wadkar, Hariharan",
            "Shiv Tandav Stotram by Pt.Jasraj",
            "Shiv Tandav Stotram By Anuradha Paudwal",
            "shiv tandav stotram by ajay atul",
            "Shiva Tandava Stotram by Ravana (Voice : Uma Mohan)",
            "Shiv tandav stotram by Ravan Ramayan",
            "Shiv Tandav Stotra with Hindi, English Lyrics By Anuradha Paudwal",
            "Shiva Tandava Stotram || Original Powerful & Best Trance",
            "Shiv tandav stotram  by P.P. Shri Rameshbhai Oza",
            "Shiv Tandav Stotram,(8D AUDIO) - Shankar Mahadevan | Shiva Stotra"
    };

	// Context
    private Context context;

    // Ad Manager
    private AdManager adManager;


    /**
     * Every finish, including the one from the back handler, plays the slide-right exit; the
     * transition has to be set right after finish to apply.
     */
    @Override
    public void finish() 
    {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        
    }

    /**
     * Pairs the entries of videoIds and videoTitles at the same index, so index 0 pairs the first
     * id with the first title. The titles array must hold at least as many entries as videoIds, or
     * the loop throws ArrayIndexOutOfBoundsException. The list is cleared first so repeated calls
     * do not duplicate entries. The method relies on context already being set for the adapter and
     * the click handler.
     */
    private void setupVideoList(){
        // Clear items
        videoItems.clear();

        // Add the video items
        for(int i=0; i<videoIds.length; i++){
            VideoItem videoItem = new VideoItem(videoTitles[i], videoIds[i]);
            videoItems.add(videoItem);
        }

        // Initialize the adapter
        adapter = new VideoListAdapter(context, 1, videoItems);

        // Attach the adapter to the list view
        ((ListView)findViewById(R.id.lstVwVideo)).setAdapter(adapter);

        // Set item click listener
        ((ListView)findViewById(R.id.lstVwVideo)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

				// A new checker is created on each tap, so connectivity is checked at click time.
				internetChecker=new InternetChecker(context);
				if(internetChecker.isConnected()){
					// Without the YouTube app, the tap leads to its store page: market scheme
					// first, then the https page, and a stack trace is logged if neither can open.
					if(!AppUtils.isPackageInstalled(VideoActivity.this,"com.google.android.youtube")){
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.youtube")));
						} catch (ActivityNotFoundException e) {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
							} catch (ActivityNotFoundException e1) {
								e1.printStackTrace();
							}

						}
					}else {
							// Create the intent
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube://" + videoItems.get(position).getVideoId()));
						// The vnd.youtube scheme targets the app; this web URL for the same id is
						// used only if that intent finds no handler.
						Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoItems.get(position).getVideoId()));

						try {
							startActivity(intent);
						} catch (ActivityNotFoundException ex) {
							startActivity(web);
						}
					}
				}else {
					Toast.makeText(context, "Please check internet Connection.", Toast.LENGTH_SHORT).show();
				}
            }
        });
		
		
    }
	
	/**
	 * Assigned inside the item click handler, not in onCreate.
	 */
	private InternetChecker internetChecker;

    @Override
	public void onBackPressed() {
        // Goes through the overridden finish, so the exit animation is set.
        finish();
        super.onBackPressed();
    }

	@Override
    protected void onCreate(Bundle bundle) 
    {
		super.onCreate(bundle);
        // FLAG_SECURE blocks screenshots and display on non-secure screens whenever AppUtils
        // reports secure mode.
        if (AppUtils.isScreenSecure())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    
            // Set layout
    		setContentView(R.layout.activity_video);
            // Applied after setContentView because it acts on the inflated layout.
            ThemeUtils.applyLayoutBackground(this);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            // Initialize the context
            context = this;

    		// Get the video titles
    		videoTitles = getResources().getStringArray(R.array.video_name);
    		
    		// Setup video list
    		setupVideoList();

            // Display admob
                adManager = new AdManager(this);
                // Created only here; the pause, resume and destroy overrides assume onCreate
                // reached this line.
                adManager.attachBanner((AdView) findViewById(R.id.adView));

    }

    @Override
    public void onDestroy() {
            // The banner is destroyed before the activity finishes tearing down.
            adManager.destroyBanner();
        super.onDestroy();
    }

    @Override
    public void onPause() {
            // The banner is paused on pause and resumed after super.onResume, keeping it in step
            // with the activity.
            adManager.pauseBanner();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
            adManager.resumeBanner();
    }
}
