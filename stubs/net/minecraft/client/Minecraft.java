// Stand-in for Minecraft's client: its window and its player, both set by the host.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Window window;
    public Player f_91074_;

    public static Minecraft m_91087_() { return INSTANCE; }
    public Window m_91268_() { return window; }
}
