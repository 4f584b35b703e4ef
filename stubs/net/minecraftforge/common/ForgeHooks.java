// Stand-in for Forge's ForgeHooks.
package net.minecraftforge.common;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

public class ForgeHooks {
    public static MobEffect loadMobEffect(CompoundTag tag, String key, MobEffect fallback) { return MobEffects.BY_NAME.getOrDefault(tag.get(key), fallback); }
}
