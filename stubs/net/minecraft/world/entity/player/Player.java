// Stand-in for Minecraft's Player: prints what it is shown.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;

public class Player {
    public void m_5661_(Component message, boolean actionBar) { System.out.println(message.getString()); }
}
