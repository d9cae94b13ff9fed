/*
 * Registers a server-side placeholder under the mod's namespace with path "status" that resolves
 * to the viewing player's status display text, or an empty string when the context has no player.
 */
package com.pelbetix;

import eu.pb4.placeholders.api.PlaceholderResult;
import eu.pb4.placeholders.api.Placeholders;

import java.util.Objects;

import net.minecraft.resources.Identifier;

public class PapiExpansion {
    public static void register(StatusManager statusManager) {
        Placeholders.registerServer(Identifier.fromNamespaceAndPath(StyledStatus.MOD_ID, "status"), (context, argument) -> {
            if (context.hasPlayer()) {
                return PlaceholderResult.value(statusManager.getFormattedStatus(Objects.requireNonNull(context.player()).getUUID()));
            }
            return PlaceholderResult.value("");
        });
    }
}
