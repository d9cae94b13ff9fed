// Stand-in for Minecraft; the ordinal is the command level.
package net.minecraft.server.permissions;

public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS
}
