// Stand-in for Forge's ForgeRegistry: each value under its name.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    public ResourceLocation getKey(V value) { return keys.get(value); }
    public void register(String name, V value) { keys.put(value, ResourceLocation.m_135820_(name)); }
}
