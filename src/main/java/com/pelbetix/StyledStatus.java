/*
 * Entry point that wires the config, the status store, the placeholder, the commands and a join
 * hook together. On join, a task runs one second later that clears the status unless the player is
 * unplugged and then sends a reminder. /status sets or clears a player's own status, and
 * /styledstatus reload re-reads the file and hands the new config to the manager. The manager is
 * static so the mixin can reach it.
 */
package com.pelbetix;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permission;
import net.minecraft.server.permissions.PermissionLevel;

public class StyledStatus implements ModInitializer {
    public static final String MOD_ID = "styledstatus";

    private StatusConfig config;
    /**
     * Stays null until onInitialize runs, which is why callers of getStatusManager check for null.
     */
    private static StatusManager statusManager;
    /**
     * One background thread, so join tasks run off the server thread one after another.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    @Override
    public void onInitialize() {
        config = StatusConfig.load();

        statusManager = new StatusManager(config);

        PapiExpansion.register(statusManager);

        CommandRegistrationCallback.EVENT.register((dispatcher, context, selection) -> registerCommands(dispatcher));

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            var player = handler.getPlayer();
            UUID playerUuid = player.getUUID();

            // The task reads the config field when it runs, so a reload during the one-second
            // delay is already in effect.
            scheduler.schedule(() -> {
                // An unplugged player keeps the status they had, such as "afk" set by the mixin;
                // everyone else is reset when joinShouldClearStatus is true.
                if (!UnpluggedIntegration.isUnplugged(playerUuid) && config.joinShouldClearStatus) {
                    statusManager.setStatus(playerUuid, "none");
                }

                if (config.joinReminderMessage != null && !config.joinReminderMessage.isEmpty()) {
                    // Example: stored "afk" with the default display fills {formatted_status} with
                    // "§f🕒" and {status} with "afk".
                    String formattedMsg = config.joinReminderMessage
                            .replace("{status}", statusManager.getStatus(playerUuid))
                            .replace("{formatted_status}", statusManager.getFormattedStatus(playerUuid));
                    player.sendSystemMessage(Component.literal(formattedMsg));
                }
            }, 1, TimeUnit.SECONDS);
        });
    }

    private void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
        SuggestionProvider<CommandSourceStack> statusSuggestions = (context, builder) ->
                SharedSuggestionProvider.suggest(config.getStatusNames(), builder);

        dispatcher.register(
            Commands.literal("status")
                .then(Commands.literal("clear")
                    .executes(ctx -> setStatus(ctx.getSource(), "none")))
                .then(Commands.argument("name", StringArgumentType.word())
                    .suggests(statusSuggestions)
                    .executes(ctx -> setStatus(ctx.getSource(), StringArgumentType.getString(ctx, "name"))))
        );

        dispatcher.register(
            Commands.literal(MOD_ID)
                .requires(source -> source.permissions().hasPermission(new Permission.HasCommandLevel(PermissionLevel.GAMEMASTERS)))
                .then(Commands.literal("reload")
                    .executes(ctx -> reloadConfig(ctx.getSource())))
        );
    }

    private int setStatus(CommandSourceStack source, String statusKey) {
        if (source.getEntity() instanceof ServerPlayer player) {
            String key = statusKey.toLowerCase();
            // "none" passes without a config entry; for example "/status AFK" becomes "afk", which
            // the default list contains, while an unknown key sends the failure text with the key
            // exactly as typed.
            if (!key.equals("none") && !config.hasStatus(key)) {
                if (config.statusNotFoundMessage != null && !config.statusNotFoundMessage.isEmpty()) {
                    String formattedMsg = config.statusNotFoundMessage.replace("{status}", statusKey);
                    source.sendFailure(Component.literal(formattedMsg));
                }
                return 0;
            }

            // Non-player sources fall through without any message.
            statusManager.setStatus(player.getUUID(), key);
            String formattedMsg = config.setStatusMessage
                    .replace("{status}", statusManager.getStatus(player.getUUID()))
                    .replace("{formatted_status}", statusManager.getFormattedStatus(player.getUUID()));
            source.sendSuccess(() -> Component.literal(formattedMsg), true);
        }
        return 0;
    }

    public static StatusManager getStatusManager() {
        return statusManager;
    }

    private int reloadConfig(CommandSourceStack source) {
        // Players' stored keys are kept across a reload, and only their display lookups change.
        config = StatusConfig.load();
        if (statusManager != null) {
            statusManager.setConfig(config);
        }
        source.sendSuccess(() -> Component.literal(config.reloadConfigMessage), true);
        return 1;
    }
}
