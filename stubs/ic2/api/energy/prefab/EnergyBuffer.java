// Stand-in for IC2's energy tiles: an EU buffer in a tiny energy net.
package ic2.api.energy.prefab;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class EnergyBuffer {
    static final Map<BlockEntity, EnergyBuffer> NET = new HashMap<>();

    final BlockEntity parent;
    private final double capacity;
    private double energy;
    private boolean joined;

    EnergyBuffer(BlockEntity parent, double capacity) {
        this.parent = parent;
        this.capacity = capacity;
    }

    /**
     * Since joined is never reset, a buffer removed from NET never rejoins; IC2's tiles rejoin on
     * their next update.
     */
    public void update() {
        if (!joined) NET.put(parent, this);
        joined = true;
    }

    public void invalidate() { NET.remove(parent); }
    public void onChunkUnload() { NET.remove(parent); }
    public double getEnergyStored() { return energy; }
    public double getFreeCapacity() { return capacity - energy; }
    public void readFromNBT(CompoundTag tag) { energy = tag.m_128459_("energy"); }
    public void writeToNBT(CompoundTag tag) { tag.m_128347_("energy", energy); }

    public double addEnergy(double amount) {
        double added = Math.min(amount, getFreeCapacity());
        energy += added;
        return added;
    }

    public boolean useEnergy(double amount) {
        if (amount > energy) return false;
        energy -= amount;
        return true;
    }
}
