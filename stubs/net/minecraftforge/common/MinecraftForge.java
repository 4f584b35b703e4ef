// Stand-in for Forge's MinecraftForge: the one bus that the stand-in posts all events on.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
