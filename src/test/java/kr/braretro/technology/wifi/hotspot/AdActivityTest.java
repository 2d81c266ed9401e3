/*
 * Checks AdActivity's reactions to the AdView stub's load, click and failure paths. The stub's
 * load is posted to the main looper, and every analytics event lands in the log under the
 * FirebaseAnalytics tag, which logged() scans. Each test drives one path and checks the visibility
 * of the spinner, ad layout and close button, whether the activity is finishing, and the result
 * code.
 */
package kr.braretro.technology.wifi.hotspot;

import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {
    private ActivityController<AdActivity> controller;

    private AdActivity open() {
        controller = Robolectric.buildActivity(AdActivity.class).setup();
        return controller.get();
    }

    private static boolean logged(String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            if (item.msg.startsWith(event + " ")) return true;
        return false;
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static void assertFinishedOk(Activity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void showsSpinnerUntilTheAdLoads() {
        // After create() alone the ad has not loaded, so the spinner shows while the ad layout and
        // close button stay invisible.
        controller = Robolectric.buildActivity(AdActivity.class).create();
        AdActivity activity = controller.get();
        assertEquals(VISIBLE, visibility(activity, R.id.progressBar));
        assertEquals(INVISIBLE, visibility(activity, R.id.adLayout));
        assertEquals(INVISIBLE, visibility(activity, R.id.close));

        // Going on to visible lets the stub's posted load run and call onAdLoaded, which swaps the
        // spinner for the ad and the close button.
        controller.start().resume().visible();
        assertEquals(INVISIBLE, visibility(activity, R.id.progressBar));
        assertEquals(VISIBLE, visibility(activity, R.id.adLayout));
        assertEquals(VISIBLE, visibility(activity, R.id.close));
        AdView adView = activity.findViewById(R.id.adView);
        assertSame(activity.findViewById(R.id.adLayout), adView.getParent());
        assertEquals(activity.getString(R.string.middle_banner_ad_unit_id), adView.getAdUnitId());
        assertTrue(logged("ad_loaded"));
    }

    @Test
    public void closeButtonFinishesWithTheLaunchingIntent() {
        AdActivity activity = open();
        activity.findViewById(R.id.close).performClick();
        assertFinishedOk(activity);
        // The activity hands back the very intent that launched it, checked by identity rather
        // than by equality.
        assertSame(activity.getIntent(), shadowOf(activity).getResultIntent());
        assertTrue(logged("ad_close_button_clicked"));
    }

    @Test
    public void adClickSetsResultThenFinishesOnLeavingTheApp() {
        AdActivity activity = open();
        AdView adView = activity.findViewById(R.id.adView);
        // Calling the listener directly stands for the ad opening: the result is already OK, but
        // the activity must stay open.
        adView.getAdListener().onAdOpened();
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(logged("ad_opened"));

        // The stub's placeholder ad is the AdView's first child. Clicking it fires onAdOpened and
        // then onAdLeftApplication, and only after the second call does the activity finish.
        adView.getChildAt(0).performClick();
        assertFinishedOk(activity);
        assertTrue(logged("ad_left_application"));
    }

    @Test
    public void failedLoadHidesOnlyTheSpinnerAndFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the stub's load reports a network error through
        // onAdFailedToLoad.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AdActivity activity = open();
        assertEquals(INVISIBLE, visibility(activity, R.id.progressBar));
        assertEquals(INVISIBLE, visibility(activity, R.id.adLayout));
        assertEquals(INVISIBLE, visibility(activity, R.id.close));
        assertTrue(logged("ad_failed_to_load"));
        assertFinishedOk(activity);
    }

    @Test
    public void closedAdFinishes() {
        AdActivity activity = open();
        ((AdView) activity.findViewById(R.id.adView)).getAdListener().onAdClosed();
        // onAdClosed is called directly because the stub's click path never calls it.
        assertTrue(logged("ad_closed"));
        assertFinishedOk(activity);
    }

    @Test
    public void consumesOnlyTouchesOutsideTheWindow() {
        AdActivity activity = open();
        // An ACTION_OUTSIDE touch is reported as handled without finishing the activity, while an
        // ordinary ACTION_DOWN inside the window falls through unhandled.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0)));
        assertFalse(activity.isFinishing());
        assertFalse(activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }

    @Test
    public void destroyedActivityDestroysTheAd() {
        AdActivity activity = open();
        AdView adView = activity.findViewById(R.id.adView);
        View ad = adView.getChildAt(0);
        // Destroying the activity must destroy the AdView, which in the stub removes its children
        // and sets its destroyed flag.
        controller.pause().stop().destroy();
        assertEquals(0, adView.getChildCount());
        // The detached placeholder is still clicked, to show that the destroyed flag blocks the
        // listener: no event is logged and the activity does not finish.
        ad.performClick();
        assertFalse(logged("ad_opened"));
        assertFalse(activity.isFinishing());
    }
}
