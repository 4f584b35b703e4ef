// Stand-in for Minecraft's InputConstants: the keys the host holds, per window.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    private static final Set<String> HELD = new HashSet<>();

    public static boolean m_84830_(long window, int key) { return HELD.contains(window + ":" + key); }
    public static void hold(long window, int key) { HELD.add(window + ":" + key); }
    public static void release(long window, int key) { HELD.remove(window + ":" + key); }
}
