// Stand-in for Minecraft's ClientboundSetHealthPacket.
package net.minecraft.network.protocol.game;

public record ClientboundSetHealthPacket(float health, int food, float saturation) {
}
