// Stand-in for Forge's ForgeRegistries: items, each under its name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final Registry<Item> ITEMS = new Registry<>();

    public static class Registry<V> {
        private final Map<V, ResourceLocation> keys = new HashMap<>();

        /**
         * An item never registered gives null here, not the registry's default key.
         */
        public ResourceLocation getKey(V value) { return keys.get(value); }
        public void register(String name, V value) { keys.put(value, ResourceLocation.m_135820_(name)); }
    }
}
