// Stand-in for Minecraft: a player, or the console if getPlayer is null.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permission;

public record CommandSourceStack(ServerPlayer getPlayer, int level) {
    public Object getEntity() { return getPlayer; }

    public CommandSourceStack permissions() { return this; }

    public boolean hasPermission(Permission permission) { return ((Permission.HasCommandLevel) permission).level().ordinal() <= level; }

    /**
     * Ignores broadcastToAdmins, which in Minecraft may relay the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) { sendFailure(message.get()); }

    public void sendFailure(Component message) { (getPlayer == null ? new ServerPlayer("Server") : getPlayer).sendSystemMessage(message); }
}
