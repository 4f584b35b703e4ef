// Stand-in for Minecraft's SuspiciousStewItem.
package net.minecraft.world.item;

import net.minecraft.world.food.FoodProperties;

public class SuspiciousStewItem extends Item {
    public SuspiciousStewItem() { super(1, new FoodProperties(6, 0.6f), null); }
}
