// Stand-in for Minecraft's MobEffect; an instant one heals its target.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final boolean instant;

    public MobEffect(boolean instant) { this.instant = instant; }
    public boolean m_8093_() { return instant; }
    /**
     * Heals 4 << amplifier for any effect, ignoring the health argument.
     */
    public void m_19461_(LivingEntity source, LivingEntity indirect, LivingEntity target, int amplifier, double health) { target.health = Math.min(20, target.health + (4 << amplifier)); }
    public static MobEffect m_19453_(int id) { return MobEffects.BY_ID.get(id); }
}
