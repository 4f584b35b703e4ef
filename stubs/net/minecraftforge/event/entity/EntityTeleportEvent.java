// Stand-in for Forge's EntityTeleportEvent.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Event;

/**
 * Targets are fixed here, unlike Forge, whose handlers can change them with setters.
 */
public class EntityTeleportEvent extends Event {
    private final double targetX, targetY, targetZ;

    EntityTeleportEvent(double targetX, double targetY, double targetZ) {
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public double getTargetX() { return targetX; }
    public double getTargetY() { return targetY; }
    public double getTargetZ() { return targetZ; }

    public static class ChorusFruit extends EntityTeleportEvent {
        public ChorusFruit(double targetX, double targetY, double targetZ) { super(targetX, targetY, targetZ); }
    }
}
