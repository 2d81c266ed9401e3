/*
 * Gives code the app's own C2D_MESSAGE permission name as a nested string constant.
 */
package kr.braretro.technology.wifi.hotspot;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "kr.braretro.technology.wifi.hotspot.permission.C2D_MESSAGE";
    }
}
