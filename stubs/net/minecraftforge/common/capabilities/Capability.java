// Stand-in for Forge's Capability: identifies a capability.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
