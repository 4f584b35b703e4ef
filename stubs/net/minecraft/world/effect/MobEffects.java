// Stand-in for Minecraft's MobEffects: poison, and the instant and lasting effects the host needs.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;

public class MobEffects {
    /**
     * Only these three effects are registered here, so any other numeric id gives null.
     */
    static final Map<Integer, MobEffect> BY_ID = new HashMap<>();
    public static final Map<String, MobEffect> BY_NAME = new HashMap<>();
    public static final MobEffect SPEED = register(1, "speed", false);
    public static final MobEffect HEAL = register(6, "instant_health", true);
    public static final MobEffect f_19614_ = register(19, "poison", false);

    private static MobEffect register(int id, String name, boolean instant) {
        MobEffect effect = new MobEffect(instant);
        BY_ID.put(id, effect);
        BY_NAME.put("minecraft:" + name, effect);
        return effect;
    }
}
