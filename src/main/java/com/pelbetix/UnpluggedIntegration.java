/*
 * Reports whether another mod considers a player unplugged, returning false when that mod is
 * absent.
 */
package com.pelbetix;

import com.sakuraryoko.unplugged_afk.api.UnpluggedAfkAPI;

import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;

public class UnpluggedIntegration {
    /**
     * Checked once at class load; the guard below keeps the API class from being touched when the
     * mod is missing.
     */
    public static final boolean IS_LOADED = FabricLoader.getInstance().isModLoaded("unplugged_afk");

    public static boolean isUnplugged(UUID uuid) {
        if (!IS_LOADED) return false;
        return UnpluggedAfkAPI.isUnplugged(uuid);
    }
}
