// Stand-in for IC2's ElectricItem.
package ic2.api.item;

public final class ElectricItem {
    public static final IElectricItemManager manager = new IElectricItemManager();
}
