// Stand-in for Minecraft's Items: those the mod names, and the few more the host needs.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The snowball's use always takes one from the stack and throws nothing here, unlike Minecraft,
 * which spawns a thrown snowball and leaves the stack whole in creative mode.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item(64, null, null));
    public static final Item f_42399_ = register("bowl", new Item(64, null, null));
    public static final Item f_42400_ = register("mushroom_stew", new Item(1, new FoodProperties(6, 0.6f), null));
    public static final Item f_42699_ = register("rabbit_stew", new Item(1, new FoodProperties(10, 0.6f), null));
    public static final Item f_42734_ = register("beetroot_soup", new Item(1, new FoodProperties(6, 0.6f), null));
    public static final Item f_42590_ = register("glass_bottle", new Item(64, null, null));
    public static final Item f_42787_ = register("honey_bottle", new Item(16, new FoodProperties(6, 0.1f), f_42590_));
    public static final Item f_42730_ = register("chorus_fruit", new Item(64, new FoodProperties(4, 0.3f), null));
    public static final Item f_42446_ = register("bucket", new Item(16, null, null));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(64, new FoodProperties(8, 0.8f), null));
    public static final Item POTION = register("potion", new PotionItem());
    public static final Item MILK_BUCKET = register("milk_bucket", new MilkBucketItem());
    public static final Item SUSPICIOUS_STEW = register("suspicious_stew", new SuspiciousStewItem());
    public static final Item SNOWBALL = register("snowball", new Item(16, null, null) {
        @Override
        public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
            ItemStack stack = player.m_21120_(hand);
            stack.m_41764_(stack.m_41613_() - 1);
            return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
        }
    });

    public static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register("minecraft:" + name, item);
        return item;
    }
}
