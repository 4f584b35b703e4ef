// Stand-in for Minecraft's AbstractContainerMenu: there is no client screen to update.
package net.minecraft.world.inventory;

public class AbstractContainerMenu {
    public void m_38946_() {}
}
