// Stand-in for Minecraft's FoodProperties: nutrition, saturation modifier, effects with their chance.
package net.minecraft.world.food;

import java.util.List;

import com.mojang.datafixers.util.Pair;

import net.minecraft.world.effect.MobEffectInstance;

public record FoodProperties(int m_38744_, float m_38745_, List<Pair<MobEffectInstance, Float>> m_38749_) {
    public FoodProperties(int nutrition, float saturationModifier) { this(nutrition, saturationModifier, List.of()); }
}
