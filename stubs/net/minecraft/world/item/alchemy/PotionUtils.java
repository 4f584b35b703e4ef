// Stand-in for Minecraft's PotionUtils: the effects in a stack's "CustomPotionEffects" list.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;

/**
 * Only the CustomPotionEffects list is read here, unlike Minecraft, which also adds the effects of
 * the stack's base potion.
 */
public class PotionUtils {
    public static List<MobEffectInstance> m_43547_(ItemStack stack) {
        List<MobEffectInstance> effects = new ArrayList<>();
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            ListTag list = tag.m_128437_("CustomPotionEffects", 10);
            for (CompoundTag effectTag : list) {
                MobEffect effect = MobEffect.m_19453_(effectTag.m_128451_("Id"));
                if (effect != null) effects.add(new MobEffectInstance(effect, effectTag.m_128451_("Duration"), effectTag.m_128451_("Amplifier"), false, true, true));
            }
        }
        return effects;
    }
}
