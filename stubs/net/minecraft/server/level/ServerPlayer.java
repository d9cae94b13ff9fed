// Stand-in for Minecraft: a player's name and offline-mode UUID.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public record ServerPlayer(String name) {
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }

    public void sendSystemMessage(Component message) { System.out.println("[" + name + "] " + message.text()); }
}
