// Stand-in for Minecraft's LivingEntity (and the Entity it extends).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public class LivingEntity {
    private final UUID uuid = UUID.randomUUID();
    private final Level level;
    private final RandomSource random = new RandomSource();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    public final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    public boolean alive = true, riding;
    public double x, y = 64, z;
    public float health = 20;
    public InteractionHand usingHand;

    public LivingEntity(Level level) { this.level = level; }
    public boolean m_6084_() { return alive; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public boolean m_20159_() { return riding; }
    public void m_8127_() { riding = false; }

    /**
     * Always lands on the exact spot; Minecraft's randomTeleport seeks ground and can fail.
     */
    public boolean m_20984_(double x, double y, double z, boolean particles) {
        this.x = x;
        this.y = y;
        this.z = z;
        return true;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {}
    public RandomSource m_217043_() { return random; }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public void m_21008_(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
    public void m_6672_(InteractionHand hand) {
        usingHand = hand;
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, m_21120_(hand)));
    }

    public float m_21223_() { return health; }
    public MobEffectInstance m_21124_(MobEffect effect) { return effects.get(effect); }
    /**
     * Replaces the same effect outright; Minecraft's addEffect merges it with the active one.
     */
    public void m_147215_(MobEffectInstance instance, LivingEntity source) { effects.put(instance.m_19544_(), instance); }
    public void m_21195_(MobEffect effect) { effects.remove(effect); }
    /**
     * Clears every effect whatever the item; Forge removes only those the item cures.
     */
    public void curePotionEffects(ItemStack curativeItem) { effects.clear(); }
}
