// Stand-in for Google Mobile Ads (AdMob), which no registry here serves: no ad network is asked.
// A load shows a plain placeholder ad of the set size and answers through the listener later, on
// the main looper; a click on it opens the ad and leaves the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener = new AdListener();
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public AdListener getAdListener() { return listener; }

    public void loadAd(AdRequest request) {
        handler.post(() -> {
            if (destroyed) return;
            // A missing unit id or size fails through the listener here, while the library's
            // loadAd throws IllegalStateException at once.
            if (adUnitId == null || adSize == null) {
                listener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            ConnectivityManager connectivity =
                    (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivity.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                return;
            }
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setTextSize(48);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(25, 118, 210));
            ad.setGravity(Gravity.CENTER);
            ad.setOnClickListener(v -> {
                if (destroyed) return;
                listener.onAdOpened();
                listener.onAdLeftApplication();
            });
            float density = getResources().getDisplayMetrics().density;
            addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            listener.onAdLoaded();
        });
    }

    /**
     * Both do nothing here, while the library's AdView pauses and resumes the ad's processing,
     * such as refreshes.
     */
    public void pause() {}
    public void resume() {}

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
