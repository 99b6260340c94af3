// Stand-in for IC2's BasicSource: hands its offer to adjacent sinks on update().
package ic2.api.energy.prefab;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BasicSource extends EnergyBuffer {
    /**
     * The tier is ignored here, unlike IC2, where it sets the source tier.
     */
    public BasicSource(BlockEntity parent, double capacity, int tier) {
        super(parent, capacity);
    }

    public double getOfferedEnergy() {
        return getEnergyStored();
    }

    @Override
    public void update() {
        super.update();
        if (NET.get(parent) != this) return;
        double offered = getOfferedEnergy();
        for (Direction side : Direction.values()) {
            BlockEntity neighbour = parent.f_58857_.m_7702_(parent.m_58899_().m_121945_(side));
            if (NET.get(neighbour) instanceof BasicSink sink) {
                double moved = sink.addEnergy(offered);
                useEnergy(moved);
                offered -= moved;
            }
        }
    }
}
