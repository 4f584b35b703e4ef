/*
 * Mod entry point: the constructor registers Config.SPEC as the common config, then sets up the
 * channel that bulk-use packets travel on.
 */
package com.daltenex.bulkclick;

import com.daltenex.bulkclick.network.BulkClickNetwork;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("bulkclick")
public class BulkClickMod {
    public BulkClickMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        BulkClickNetwork.register();
    }
}
