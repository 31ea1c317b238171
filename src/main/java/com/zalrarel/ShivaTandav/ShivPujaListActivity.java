/*
 * Shows the text for one topic chosen on the previous screen. The "pos" extra selects one array
 * from the biography.json asset. A description from that array is rendered as HTML in a TextView.
 */
package com.zalrarel.ShivaTandav;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalrarel.ShivaTandav.common.AppUtils;
import com.zalrarel.ShivaTandav.common.ThemeUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShivPujaListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isScreenSecure())
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_shivpuja_list);
        ThemeUtils.applyLayoutBackground(this);
        showDescription();
    }

    private void showDescription() {
        // With no extras nothing is loaded and the layout's own text stays; a bundle without "pos"
        // yields 0, the first topic.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int pos = bundle.getInt("pos");
            loadDescription(pos);
        }
    }

    private void loadDescription(int pos) {
        JSONObject jsonObject = null;
        JSONArray entries = null;
        String result = null;
        try {

            InputStream inputStream = getAssets().open("biography.json");
            InputStreamReader is = new InputStreamReader(inputStream);
            StringBuilder sb = new StringBuilder();
            BufferedReader br = new BufferedReader(is);
            // The whole asset is read line by line into one string, with a newline after each
            // line, before parsing.
            String read = br.readLine();

            while (read != null) {
                sb.append(read);
                sb.append('\n');
                read = br.readLine();
            }
            br.close();

            jsonObject = new JSONObject(sb.toString());
            if (pos == 0) {
                entries = jsonObject.getJSONArray("rashi");
            } else if (pos == 1) {
                entries = jsonObject.getJSONArray("Shivlings");
            } else if (pos == 2) {
                entries = jsonObject.getJSONArray("mantra");
            } else if (pos == 3) {
                entries = jsonObject.getJSONArray("Shabar_Mantra");
            } else if (pos == 4) {
                entries = jsonObject.getJSONArray("mahamrityunjay");
            } else if (pos == 5) {
                entries = jsonObject.getJSONArray("Names_of_Lord_Shiva");
            }

            // Each pass overwrites result, so only the last record's description, wrapped in
            // newlines, is displayed.
            for (int i = 0; i < entries.length(); i++) {
                JSONObject rec = entries.getJSONObject(i);
                String description = rec.getString("description");
                result = "\n" + description + "\n";
            }

            // result stays null for an empty array, and then the TextView is left unchanged.
            if (result != null) {
                TextView txtDescription = (TextView) findViewById(R.id.txtDescription);
                txtDescription.setText(Html.fromHtml(result));
            }

        } catch (Exception e) {
            // Any read or parse error is rethrown unchecked, so it propagates out of onCreate.
            throw new RuntimeException(e);
        }
    }
}
