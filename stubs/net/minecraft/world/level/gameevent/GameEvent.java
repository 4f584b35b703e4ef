// Stand-in for Minecraft's GameEvent.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.LivingEntity;

public class GameEvent {
    public static final GameEvent f_238175_ = new GameEvent();

    public record Context(LivingEntity sourceEntity) {
        public static Context m_223717_(LivingEntity entity) { return new Context(entity); }
    }
}
