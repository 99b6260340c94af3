// Stand-in for IC2's BasicSink.
package ic2.api.energy.prefab;

import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * The tier is ignored here, unlike IC2, which keeps it as the sink tier.
 */
public class BasicSink extends EnergyBuffer {
    public BasicSink(BlockEntity parent, double capacity, int tier) {
        super(parent, capacity);
    }
}
