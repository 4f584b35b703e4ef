// Stand-in for Minecraft's ItemStack: an item, a count and an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;

/**
 * A copy shares its tag object with the original here, unlike Minecraft, where a copy gets its own
 * copy of the tag.
 */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    private final Item item;
    private int count;
    public CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return item; }
    public int m_41613_() { return count; }
    public void m_41764_(int count) { this.count = count; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag;
        return copy;
    }

    public boolean m_150930_(Item item) { return this.item == item; }
    public boolean m_41614_() { return item.food != null; }
    public FoodProperties getFoodProperties(LivingEntity entity) { return item.food; }
    public int m_41779_() { return m_41614_() || item instanceof PotionItem || item instanceof MilkBucketItem ? 32 : 0; }
    public int m_41741_() { return item.maxStackSize; }
    public CompoundTag m_41783_() { return tag; }
}
