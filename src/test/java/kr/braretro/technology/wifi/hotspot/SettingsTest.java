/*
 * Checks Settings against the stored preferences, reading the run counter straight from the
 * execute key of the hotspot group. Several Settings objects over one application stand for
 * separate holders of the same stored state. This shows which values are read from storage on each
 * call and which only when load() runs.
 */
package kr.braretro.technology.wifi.hotspot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Settings settings() {
        return new Settings(RuntimeEnvironment.getApplication());
    }

    private int storedRuns() {
        return new SharedIO(RuntimeEnvironment.getApplication()).read("hotspot", "execute", 0);
    }

    @Test
    public void savesAndLoadsStateWithoutOverwritingNewerValues() {
        Settings fresh = settings();
        fresh.load();
        assertFalse(fresh.isSetupWifi() || fresh.isWifiState() || fresh.isDontShowAgain());

        // stale and other are both made before any write. stale's later setupWifi and setWifiState
        // must leave other's flag, count and limit in place, which saving stale's whole in-memory
        // state would overwrite.
        Settings stale = settings();
        Settings other = settings();
        other.saveConfig(true, 2);
        other.increase();
        other.increase();
        other.setDontShowAgain(true);
        stale.setupWifi(true);
        stale.setWifiState(true);

        Settings loaded = settings();
        loaded.load();
        assertTrue(loaded.isSetupWifi() && loaded.isWifiState() && loaded.isDontShowAgain());
        assertEquals(2, storedRuns());
        // Two stored runs meet the limit of 2 set by saveConfig(true, 2).
        assertTrue(loaded.isMaxExecuteCountReached());
    }

    @Test
    public void premiumAndDontShowAgainAreReadFromStorage() {
        Settings reader = settings();
        assertFalse(reader.getPremium() || reader.isDontShowAgain());
        settings().setPremium(true);
        settings().setDontShowAgain(true);
        // reader was made before the writes yet sees them, so both getters read storage on each
        // call.
        assertTrue(reader.getPremium() && reader.isDontShowAgain());
    }

    @Test
    public void increaseCountsFromStoredRunsAndClearResets() {
        Settings first = settings();
        for (int i = 0; i < 5; i++) first.increase();
        settings().increase();
        // Five runs counted through first plus one through a fresh object give 6, so increase adds
        // one to the stored count, not to a per-object count.
        assertEquals(6, storedRuns());
        first.clear();
        assertEquals(0, storedRuns());
    }

    @Test
    public void popupIsDueAtTheSavedLimitWhenEnabled() {
        Settings settings = settings();
        settings.save();
        // With the values save() stores, five runs fall short and the sixth reaches the limit.
        for (int i = 0; i < 5; i++) settings.increase();
        assertFalse(settings.isMaxExecuteCountReached());
        settings.increase();
        assertTrue(settings.isMaxExecuteCountReached());

        settings.saveConfig(false, 6);
        assertFalse(settings.isMaxExecuteCountReached());

        settings.clear();
        for (int i = 0; i < 3; i++) settings.increase();
        // Setting the limit to 3 after three runs makes the popup due at once, so the check uses
        // the stored limit at call time.
        settings.saveConfig(true, 3);
        assertTrue(settings.isMaxExecuteCountReached());
    }
}
