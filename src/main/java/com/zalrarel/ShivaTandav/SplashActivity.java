/*
 * Shows a splash screen, then opens MainActivity after 5 seconds or on the first touch, whichever
 * comes first. A background thread sleeps, then sends message 0 to a main-thread handler. The
 * handler and the touch path both go through openMainActivity, and the navigated flag stops a
 * second launch. Both run on the main thread, so the flag needs no locking. onDestroy interrupts
 * the sleeping thread.
 */
package com.zalrarel.ShivaTandav;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

public class SplashActivity extends Activity {

    private Context context;
    private boolean navigated = false;
    private Thread splashThread;
    private Runnable splashTimer = new Runnable() {
        @Override
        public void run() {
            // onDestroy interrupts the sleep, so a splash that was left sends no message.
            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                return;
            }
            handler.sendEmptyMessage(0);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The SplashScreen closes here.
            if (msg.what == 0) {
                if (!navigated) {
                    openMainActivity();
                }
            }
            super.handleMessage(msg);
        }
    };

    private void openMainActivity() {
        // Set before starting MainActivity, so a late timer message or a later touch finds it true
        // and does nothing.
        navigated = true;
        Intent myIntent = new Intent(context, MainActivity.class);
        startActivity(myIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        setContentView(R.layout.activity_splash);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        this.context = SplashActivity.this;

        splashThread = new Thread(splashTimer);
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        try {
            // The thread may already have finished; interrupting it then has no effect, and any
            // message already sent is ignored by the navigated check.
            splashThread.interrupt();
            splashThread = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first press navigates, so touches open MainActivity once.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !navigated) {
            openMainActivity();
        }
        return super.onTouchEvent(event);
    }
}
