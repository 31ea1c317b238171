/*
 * Shows a fixed list of six Hindi topic titles in a ListView. Each title is wrapped in a VideoItem
 * with an empty second value and shown through VideoListAdapter. Tapping a row opens
 * ShivPujaListActivity with the row position in the "pos" extra. The order of the titles must stay
 * in step with the pos branches in ShivPujaListActivity.
 */
package com.zalrarel.ShivaTandav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrarel.ShivaTandav.adapters.VideoListAdapter;
import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.ThemeUtils;
import com.zalrarel.ShivaTandav.model.VideoItem;

import java.util.ArrayList;

public class ShivPujaActivity extends Activity implements View.OnClickListener {

    private String[] sourceTitle = new String[]{
            "भगवान शिव को प्रसन्न करने के उपाय (राशि अनुसार)",
            "भगवान शिव की प्रिय वस्तुएं",
            "मंत्र",
            "सिद्ध शाबर मंत्र",
            "महामृत्युंजय मंत्",
            "भगवान शिव के 108 नाम"
    };
    private ArrayList<VideoItem> sourceVideoItems = new ArrayList<>();
    private VideoListAdapter adapter;
    private Context activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isScreenSecure())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_shiv_puja);
        ThemeUtils.applyLayoutBackground(this);
        activity = this;
        populateList();

    }

    private void populateList() {
        // The list is cleared first, so calling this again does not duplicate the rows.
        sourceVideoItems.clear();
        for (String aSourceTitle : sourceTitle) {
            VideoItem item = new VideoItem(aSourceTitle, "");
            sourceVideoItems.add(item);
        }
        adapter = new VideoListAdapter(activity, 2, sourceVideoItems);
        ListView listView = (ListView) findViewById(R.id.lstVwShivPuja);
        listView.setAdapter(adapter);
        ((ListView) findViewById(R.id.lstVwShivPuja)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, ShivPujaListActivity.class);
                // The position alone identifies the topic; ShivPujaListActivity maps 0 to 5 onto
                // named arrays in its JSON asset.
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
}
