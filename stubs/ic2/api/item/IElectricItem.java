// Stand-in for IC2's IElectricItem.
package ic2.api.item;

import net.minecraft.world.item.ItemStack;

public interface IElectricItem {
    double getMaxCharge(ItemStack stack);
}
