// Stand-in for IC2's electric item manager: the charge is the stack's tag "charge".
package ic2.api.item;

import net.minecraft.world.item.ItemStack;

/**
 * These methods ignore the tier and transfer-limit arguments, unlike IC2's manager, which enforces
 * both.
 */
public class IElectricItemManager {
    public double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate) {
        double charged = Math.max(0, Math.min(amount, getMaxCharge(stack) - getCharge(stack)));
        if (!simulate) stack.m_41784_().m_128347_("charge", getCharge(stack) + charged);
        return charged;
    }

    public double discharge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit,
                            boolean externally, boolean simulate) {
        double discharged = Math.max(0, Math.min(amount, getCharge(stack)));
        if (!simulate) stack.m_41784_().m_128347_("charge", getCharge(stack) - discharged);
        return discharged;
    }

    public double getCharge(ItemStack stack) {
        return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128459_("charge");
    }

    public double getMaxCharge(ItemStack stack) {
        return stack.m_41720_() instanceof IElectricItem item ? item.getMaxCharge(stack) : 0;
    }
}
