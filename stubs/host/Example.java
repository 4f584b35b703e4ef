// Example on the stand-in host: one Ctrl + right click with 10 cooked beef, by a hungry player.
package host;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;

public class Example {
    public static void main(String[] args) {
        Host.start();
        ServerPlayer server = Host.join();
        for (Player player : new Player[] {Minecraft.m_91087_().f_91074_, server}) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 10));
            player.m_36324_().m_38705_(4);
        }
        InputConstants.hold(Host.WINDOW, Host.LEFT_CONTROL);
        MinecraftForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true, InteractionHand.MAIN_HAND));
        server.completeUsingItem();

        FoodData food = server.m_36324_();
        System.out.printf("food level %d, saturation %.1f, cooked beef left in hand %d%n",
                food.m_38702_(), food.m_38722_(), server.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
    }
}
