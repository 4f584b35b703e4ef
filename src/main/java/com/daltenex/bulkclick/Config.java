/*
 * Builds the mod's Forge config spec with a saturation-cap switch and a list of item IDs, and
 * keeps a parsed set of those IDs for fast lookups. Until a config event for SPEC arrives,
 * isBlacklisted checks the hard-coded default set below. onLoad then replaces that set with the
 * IDs read from the file. isSaturationCapped reads the switch directly on every call.
 */
package com.daltenex.bulkclick;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "bulkclick", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * BUILDER must collect every value before SPEC is built, so the value fields have to stay
     * declared above SPEC, since static fields initialise in order.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.BooleanValue CAP_SATURATION_AT_20 = BUILDER
            .comment("If true, saturation is capped at 20 and eating will only consume the amount of items needed to reach max saturation rather than the entire stack.")
            .define("capSaturationAt20", true);

    /**
     * validateItemName accepts any String, so the only filtering of entries happens later in
     * onLoad.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLISTED_ITEMS = BUILDER
            .comment("A list of item IDs that cannot be bulk used or eaten with Ctrl + Right Click.")
            .defineListAllowEmpty(
                    "blacklistedItems",
                    List.of(
                            "minecraft:ender_pearl",
                            "minecraft:ender_eye",
                            "minecraft:snowball",
                            "minecraft:egg",
                            "minecraft:experience_bottle",
                            "minecraft:splash_potion",
                            "minecraft:lingering_potion",
                            "minecraft:trident",
                            "minecraft:firework_rocket"
                    ),
                    Config::validateItemName
            );

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    // Defaults used until the config file has been loaded
    private static Set<ResourceLocation> blacklistedItemIds = Set.of(
            ResourceLocation.m_135820_("minecraft:ender_pearl"),
            ResourceLocation.m_135820_("minecraft:ender_eye"),
            ResourceLocation.m_135820_("minecraft:snowball"),
            ResourceLocation.m_135820_("minecraft:egg"),
            ResourceLocation.m_135820_("minecraft:experience_bottle"),
            ResourceLocation.m_135820_("minecraft:splash_potion"),
            ResourceLocation.m_135820_("minecraft:lingering_potion"),
            ResourceLocation.m_135820_("minecraft:trident"),
            ResourceLocation.m_135820_("minecraft:firework_rocket")
    );

    private static boolean validateItemName(Object obj) {
        return obj instanceof String;
    }

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        // Subscribing to the parent ModConfigEvent receives both load and reload events, and the
        // spec check keeps any other config from replacing the set.
        if (event.getConfig().getSpec() == SPEC) {
            Set<ResourceLocation> set = new HashSet<>();
            for (String itemName : BLACKLISTED_ITEMS.get()) {
                ResourceLocation loc = ResourceLocation.m_135820_(itemName);
                if (loc != null) {
                    set.add(loc);
                }
            }
            // Swapping in a new set means a reload drops IDs removed from the file, and duplicate
            // entries in the list collapse into one.
            blacklistedItemIds = Collections.unmodifiableSet(set);
        }
    }

    public static boolean isBlacklisted(Item item) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
        // Items with no registry key are never blacklisted.
        return key != null && blacklistedItemIds.contains(key);
    }

    public static boolean isSaturationCapped() {
        // Any exception while reading the value yields false, so callers then treat the cap as off
        // even though the declared default is true.
        try {
            return CAP_SATURATION_AT_20.get();
        } catch (Exception e) {
            return false;
        }
    }
}
