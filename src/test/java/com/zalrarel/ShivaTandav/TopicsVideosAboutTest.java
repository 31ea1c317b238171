/*
 * Tests ShivPujaActivity's six topics against assets/biography.json and VideoActivity's ten
 * videos. A video opens in the YouTube app, on the web or in the store, depending on what is
 * installed and resolvable. It also tests AboutUsActivity's feedback mail. install registers a
 * package with the shadow package manager, handles registers a resolver for an exact intent, and
 * clickRow performs an item click with an adapter-built row.
 */
package com.zalrarel.ShivaTandav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Scanner;

/** Shiv Puja topics from assets/biography.json, the video list and its YouTube cases, about/feedback. */
@RunWith(RobolectricTestRunner.class)
public class TopicsVideosAboutTest {

    private static ShadowPackageManager packages() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        packages().installPackage(info);
    }

    private static void handles(Intent intent) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = "handler";
        resolveInfo.activityInfo.name = "Handler";
        packages().addResolveInfoForIntent(intent, resolveInfo);
    }

    private static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void eachTopicShowsItsOwnArray() throws Exception {
        ShivPujaActivity topics = Robolectric.buildActivity(ShivPujaActivity.class).setup().get();
        ListView list = topics.findViewById(R.id.lstVwShivPuja);
        assertEquals(6, list.getAdapter().getCount());
        InputStream in = topics.getAssets().open("biography.json");
        // The \A delimiter makes Scanner return the whole asset as one token.
        JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        String[] arrays = {"rashi", "Shivlings", "mantra", "Shabar_Mantra", "mahamrityunjay", "Names_of_Lord_Shiva"};
        for (int i = 0; i < arrays.length; i++) {
            clickRow(list, i);
            Intent opened = shadowOf(topics).getNextStartedActivity();
            // Row i must pass its position as the pos extra; the -1 default exposes a missing
            // extra.
            assertEquals(i, opened.getIntExtra("pos", -1));
            ShivPujaListActivity page = Robolectric.buildActivity(ShivPujaListActivity.class, opened).setup().get();
            // Page i must show the first entry's description from arrays[i], compared after
            // Html.fromHtml and after trimming the shown text.
            String description = json.getJSONArray(arrays[i]).getJSONObject(0).getString("description");
            assertEquals(android.text.Html.fromHtml(description).toString(),
                    ((TextView) page.findViewById(R.id.txtDescription)).getText().toString().trim());
        }
    }

    @Test
    public void videoOpensInYouTube() {
        // With the YouTube package installed, the first row opens a vnd.youtube intent carrying
        // the video id.
        install("com.google.android.youtube");
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ListView list = videos.findViewById(R.id.lstVwVideo);
        assertEquals(10, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.txtVideoName);
        assertEquals(videos.getResources().getStringArray(R.array.video_name)[0], title.getText().toString());
        clickRow(list, 0);
        assertEquals("vnd.youtube://MJdVSveKlas", shadowOf(videos).getNextStartedActivity().getDataString());
    }

    @Test
    public void videoFallsBackToWebOrStoreAndToastsOffline() {
        // checkActivities(true) makes startActivity fail for intents that no registered activity
        // handles, so handles decides which fallback can be reached.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        ListView list = videos.findViewById(R.id.lstVwVideo);
        handles(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.youtube")));
        // Without the YouTube package, row 1 opens the store page for it.
        clickRow(list, 1);
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.youtube",
                shadowOf(videos).getNextStartedActivity().getDataString());

        install("com.google.android.youtube");
        handles(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=r-Oy5rvaZsY")));
        // With the package installed and the web watch URL resolvable, row 1 opens that URL.
        clickRow(list, 1);
        assertEquals("http://www.youtube.com/watch?v=r-Oy5rvaZsY", shadowOf(videos).getNextStartedActivity().getDataString());

        MainScreenTest.setOffline(videos);
        // Offline, row 1 shows a toast and starts nothing.
        clickRow(list, 1);
        assertEquals("Please check internet Connection.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void aboutSendsFeedbackMail() {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        // Registers a handler for the bare mailto SENDTO intent before the screen is built.
        handles(mail);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView address = about.findViewById(R.id.text_Company_details2);
        String feedbackAddress = about.getString(R.string.company_details1);
        assertEquals(feedbackAddress, address.getText().toString());
        // The shown address carries exactly one underline span over its full length.
        assertEquals(1, ((Spanned) address.getText()).getSpans(0, feedbackAddress.length(), UnderlineSpan.class).length);

        address.performClick();
        Intent sent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        // While no mail package is installed, the sent intent has no package set.
        assertEquals(null, sent.getPackage());
        assertArrayEquals(new String[]{feedbackAddress}, sent.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(about.getString(R.string.feedback), sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body must end with the version name followed by the literal "(Version Name)".
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("2.6(Version Name)"));

        // Once that mail package is installed and handles the intent, the sent intent is addressed
        // to it.
        install("com.google.android.gm");
        handles(mail.setPackage("com.google.android.gm"));
        address.performClick();
        assertEquals("com.google.android.gm", shadowOf(about).getNextStartedActivity().getPackage());
    }
}
