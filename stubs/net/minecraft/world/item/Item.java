// Stand-in for Minecraft's Item: stack size, food, crafting remainder; its use does nothing.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;

/**
 * The use method always passes here, even for food, unlike Minecraft, where an edible item starts
 * being used when the player can eat.
 */
public class Item {
    final int maxStackSize;
    final FoodProperties food;
    private final Item craftingRemainder;

    public Item(int maxStackSize, FoodProperties food, Item craftingRemainder) {
        this.maxStackSize = maxStackSize;
        this.food = food;
        this.craftingRemainder = craftingRemainder;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand)); }
    public boolean hasCraftingRemainingItem(ItemStack stack) { return craftingRemainder != null; }
    public ItemStack getCraftingRemainingItem(ItemStack stack) { return craftingRemainder == null ? ItemStack.f_41583_ : new ItemStack(craftingRemainder); }
}
