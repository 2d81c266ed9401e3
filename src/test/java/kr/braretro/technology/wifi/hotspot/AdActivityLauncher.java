/*
 * Runs AdActivity through Robolectric's full setup and prints which of the spinner, ad layout and
 * close button are visible, and the unit id of the ad in the layout. It then saves the drawn
 * window as a PNG and prints what pressing close does. NATIVE graphics mode makes the decor view
 * draw real pixels into the bitmap.
 */
package kr.braretro.technology.wifi.hotspot;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** The start: opens AdActivity as Android would, prints what it shows and writes it to a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdActivityLauncher {
    private static String shown(AdActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE ? "visible" : "hidden";
    }

    @Test
    public void launch() throws Exception {
        AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        System.out.println("spinner: " + shown(activity, R.id.progressBar)
                + ", ad layout: " + shown(activity, R.id.adLayout)
                + ", close button: " + shown(activity, R.id.close));
        FrameLayout adLayout = activity.findViewById(R.id.adLayout);
        // The layout has a child only if the ad loaded, and the cast takes that child to be the
        // AdView.
        if (adLayout.getChildCount() > 0)
            System.out.println("ad unit in ad layout: " + ((AdView) adLayout.getChildAt(0)).getAdUnitId());

        View decor = activity.getWindow().getDecorView();
        // setup() has laid out the window, so the decor view has a size; createBitmap throws on a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/ad-activity.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/ad-activity.png");

        activity.findViewById(R.id.close).performClick();
        System.out.println("close clicked: finishing " + activity.isFinishing()
                + ", result " + shadowOf(activity).getResultCode() + " (RESULT_OK is -1)");
        // The FirebaseAnalytics stub logs every event under this tag, so this loop lists what the
        // activity recorded, such as the close click.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics"))
            System.out.println("analytics: " + item.msg);
    }
}
