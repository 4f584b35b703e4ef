// Stand-in for the game and Forge's loader: starts the mod and joins a client and a server player.
package host;

import com.daltenex.bulkclick.BulkClickMod;
import com.daltenex.bulkclick.Config;
import com.daltenex.bulkclick.client.BulkClickClientEvents;
import com.daltenex.bulkclick.logic.BulkClickLogic;
import com.daltenex.bulkclick.network.BulkClickNetwork;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

public class Host {
    public static final long WINDOW = 1;
    public static final int LEFT_CONTROL = 341;
    private static boolean started;

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        new BulkClickMod();
        MinecraftForge.EVENT_BUS.register(Config.class);
        MinecraftForge.EVENT_BUS.register(BulkClickLogic.class);
        MinecraftForge.EVENT_BUS.register(BulkClickClientEvents.class);
        for (ModConfig config : ModLoadingContext.get().configs) {
            // Marks each spec loaded and posts Loading itself; Forge posts it only after reading
            // the config file.
            config.getSpec().loaded = true;
            MinecraftForge.EVENT_BUS.post(new ModConfigEvent.Loading(config));
        }
    }

    public static <T> void setConfig(ForgeConfigSpec.ConfigValue<T> value, T newValue) {
        value.set(newValue);
        for (ModConfig config : ModLoadingContext.get().configs) {
            MinecraftForge.EVENT_BUS.post(new ModConfigEvent.Reloading(config));
        }
    }

    public static ServerPlayer join() {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.window = new Window(WINDOW);
        minecraft.f_91074_ = new Player(new Level(true));
        return BulkClickNetwork.CHANNEL.connectedPlayer = new ServerPlayer(new ServerLevel());
    }
}
