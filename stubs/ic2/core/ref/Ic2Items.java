// Stand-in for IC2's Ic2Items.
package ic2.core.ref;

import ic2.api.item.IElectricItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ic2Items {
    public static final Item JETPACK_ELECTRIC = new Electric(30_000);
    public static final Item NANO_CHESTPLATE = new Electric(1_000_000);

    private static final class Electric extends Item implements IElectricItem {
        private final double maxCharge;

        Electric(double maxCharge) {
            super(new Properties());
            this.maxCharge = maxCharge;
        }

        @Override public double getMaxCharge(ItemStack stack) { return maxCharge; }
    }
}
