// Stand-in for Minecraft's Player; completeUsingItem and stopUsingItem play the game's end of a use.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    public final AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    public final List<ItemStack> dropped = new ArrayList<>();
    public final Map<Stat<?>, Integer> stats = new HashMap<>();

    public Player(Level level) { super(level); }
    public FoodData m_36324_() { return foodData; }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public void m_36176_(ItemStack stack, boolean includeThrowerName) { dropped.add(stack); }
    public void m_6278_(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    /**
     * Applies only nutrition and saturation, with no effects, stats or containers apart from the
     * honey bottle's, unlike Minecraft's finishUsingItem.
     */
    public void completeUsingItem() {
        ItemStack stack = m_21120_(usingHand);
        ItemStack before = stack.m_41777_();
        FoodProperties food = stack.getFoodProperties(this);
        if (food != null) {
            foodData.m_38705_(Math.min(20, foodData.m_38702_() + food.m_38744_()));
            foodData.m_38717_(Math.min(foodData.m_38702_(), foodData.m_38722_() + food.m_38744_() * food.m_38745_() * 2));
        }
        if (!abilities.f_35937_) {
            stack.m_41764_(stack.m_41613_() - 1);
            // The honey bottle gives its glass bottle back at once while the stack lasts.
            if (stack.m_150930_(Items.f_42787_) && !stack.m_41619_()) inventory.m_36054_(new ItemStack(Items.f_42590_));
        }
        LivingEntityUseItemEvent.Finish event = new LivingEntityUseItemEvent.Finish(this, before, stack);
        MinecraftForge.EVENT_BUS.post(event);
        m_21008_(usingHand, event.getResultStack());
        usingHand = null;
    }

    public void stopUsingItem() {
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, m_21120_(usingHand)));
        usingHand = null;
    }
}
