/*
 * Shows one medium-rectangle AdMob banner in a window that lets outside touches pass to the
 * windows behind it, and closes itself once the ad is closed, fails to load, or sends the user out
 * of the app. onCreate sets the window flags, initializes ads and analytics, wires the close
 * button, then calls makeLayout, which builds the AdView through makeAdView, adds it to the frame
 * and requests an ad. The progress bar stays visible until the listener's onAdLoaded swaps it for
 * the ad and close button through showLayout. Each listener callback logs a Firebase event, and
 * the button and listener paths that finish the activity first set RESULT_OK with the launching
 * intent. The lifecycle methods forward pause, resume and destroy to the AdView.
 */
package kr.braretro.technology.wifi.hotspot;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AdActivity extends Activity {
    private static final String TAG = "AdActivity";

    // [test devices]
    public static final String MY_NEXUS4_DEVICE_ID = "9BD5EFB9F12FD9A7D71D0CE492A8796D";
    /**
     * Each of these IDs is passed to addTestDevice in makeLayout, so requests from a matching
     * device are served as test ads.
     */
    public static final String MY_NEXUS5_DEVICE_ID = "5BDB1E829D344B071F5FBD4044E775BF";
    public static final String MY_NEXUS4_2_DEVICE_ID = "9C67D9749AA8127FEA675C354775C797";
    public static final String MY_GALAXY2_DEVICE_ID = "4E6366B19433895AAEFD2FC1743F95D0";
    public static final String MY_NEXUS5X_DEVICE_ID = "B7C60B16716FE47727AD9899BD2570AA";

    // view
    private FrameLayout  mAdLayout;
    /**
     * Created in makeAdView during onCreate; onPause, onResume and onDestroy forward the activity
     * lifecycle to it.
     */
    private AdView       mAdView;
    private ProgressBar  mProgressBar;
    private ImageView    mButtonClose;

    // value
    private Settings mSettings;

    // firebase analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    // system
    DisplayMetrics displayMetrics;
    WindowManager  windowManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Has to run before setContentView, because the framework rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_ad);

        // Let touches outside the window reach the windows behind it
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

        // Get notified of touches outside the window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        // [Banners admob]
        MobileAds.initialize(getApplicationContext(), getString(R.string.app_id));

        // Obtain the FirebaseAnalytics instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // [view]
        // screen size
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the size and density of the default display.
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Loads the stored hotspot preferences at once, so mSettings holds saved values rather
        // than the constructor defaults.
        mSettings = new Settings(this);
        mSettings.load();

        mAdLayout = findViewById(R.id.adLayout);
        mProgressBar = findViewById(R.id.progressBar);
        // The spinner shows while the ad request is pending; showLayout hides it when onAdLoaded
        // fires, and onAdFailedToLoad hides it before finishing.
        mProgressBar.setVisibility(View.VISIBLE);

        mButtonClose = findViewById(R.id.close);
        mButtonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Firebase Analytics
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AdActivity");
                mFirebaseAnalytics.logEvent("ad_close_button_clicked", params);

                // Returns the intent that launched the activity with RESULT_OK, so the caller gets
                // the same result whether the user or an ad event ends the activity.
                setResult(Activity.RESULT_OK, getIntent());
                finish();
            }
        });

        // Runs after every view above is bound, because the ad listener later calls showLayout,
        // which touches mProgressBar, mAdLayout and mButtonClose.
        makeLayout();
	}

    public void makeLayout() {
        Log.d(TAG, "makeLayout");

        makeAdView();

        if (mAdView != null) {
            // Each call to makeLayout creates a new AdView and adds it to the frame before
            // requesting an ad for it.
            mAdLayout.addView(mAdView);

            // Requests from the emulator and from the five listed device IDs receive test ads.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice(MY_NEXUS4_DEVICE_ID)
                    .addTestDevice(MY_NEXUS5_DEVICE_ID)
                    .addTestDevice(MY_NEXUS4_2_DEVICE_ID)
                    .addTestDevice(MY_GALAXY2_DEVICE_ID)
                    .addTestDevice(MY_NEXUS5X_DEVICE_ID)
                    .build();

            mAdView.loadAd(adRequest);
        }
    }

    /**
     * Reverses showLayout by bringing back the spinner and hiding the ad frame and close button.
     */
    public void hideLayout() {
        mProgressBar.setVisibility(View.VISIBLE);
        mAdLayout.setVisibility(View.INVISIBLE);
        mButtonClose.setVisibility(View.INVISIBLE);
    }

    public void showLayout() {
        mProgressBar.setVisibility(View.INVISIBLE);
        mAdLayout.setVisibility(View.VISIBLE);
        mButtonClose.setVisibility(View.VISIBLE);
    }

    public void makeAdView() {
        Log.d(TAG, "makeAdView");

        // admob
        mAdView = new AdView(this);
        mAdView.setId(R.id.adView);
        // The same string resource is logged as ITEM_ID in each listener event.
        mAdView.setAdUnitId(getResources().getString(R.string.middle_banner_ad_unit_id));

        // The ad unit ID and the size must both be set before loadAd is called in makeLayout.
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        if (mAdView != null) {
            mAdView.setAdListener(new AdListener() {
			    // Firebase Analytics
                Bundle params = new Bundle();
                Intent intent = getIntent();

				@Override
				public void onAdClosed() {
					super.onAdClosed();

                    // Firebase Analytics
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AdActivity");
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.middle_banner_ad_unit_id));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "middle_banner_ad_unit_id");
                    mFirebaseAnalytics.logEvent("ad_closed", params);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
				}

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);

                    Log.d(TAG, "onAdFailedToLoad errorCode: " + errorCode);

                    // showLayout is not called on this path, so only the spinner is hidden before
                    // the activity finishes.
                    mProgressBar.setVisibility(View.INVISIBLE);

                    // Firebase Analytics
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AdActivity");
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.middle_banner_ad_unit_id));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "middle_banner_ad_unit_id");
                    mFirebaseAnalytics.logEvent("ad_failed_to_load", params);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();

                    // Firebase Analytics
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AdActivity");
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.middle_banner_ad_unit_id));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "middle_banner_ad_unit_id");
                    mFirebaseAnalytics.logEvent("ad_left_application", params);

                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    Log.d(TAG, "onAdLoaded");
                    // Reached only when an ad arrives: hides the spinner and reveals the ad and
                    // the close button.
                    showLayout();

                    // Firebase Analytics
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AdActivity");
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.middle_banner_ad_unit_id));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "middle_banner_ad_unit_id");
                    mFirebaseAnalytics.logEvent("ad_loaded", params);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();

                    // Firebase Analytics
                    params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "AdActivity");
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.middle_banner_ad_unit_id));
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "middle_banner_ad_unit_id");
                    mFirebaseAnalytics.logEvent("ad_opened", params);

                    // Sets the result without finishing, so the activity stays open behind the
                    // opened ad and returns RESULT_OK whenever it later ends, even through the
                    // back key.
                    setResult(Activity.RESULT_OK, intent);
                }
			});
		}
    }


    /**
     * FLAG_WATCH_OUTSIDE_TOUCH from onCreate delivers taps beyond the window as ACTION_OUTSIDE;
     * returning true keeps them from the base Activity handling, which can finish a window that is
     * set to close on outside touch.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // consume touches outside the window
        if (MotionEvent.ACTION_OUTSIDE == event.getAction())
            return true;
        else
            return super.onTouchEvent(event);
    }

    protected void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

	/**
	 * Pauses the AdView with the activity and resumes it in onResume, so its work stops while the
	 * activity is not in the foreground.
	 */
	public void onPause() {
        Log.d(TAG, "onPause");
    	super.onPause();
        if (mAdView != null)
            mAdView.pause();
    }
    
	public void onResume() {
		Log.d(TAG, "onResume");

		super.onResume();

		if (mAdView != null)
			mAdView.resume();
	}

    /**
     * Destroys the AdView after the activity's own teardown so its resources are released.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy");

        super.onDestroy();

        if (mAdView != null)
            mAdView.destroy();
    }
}
