// Stand-in for Unplugged AFK: /afk marks the player unplugged.
package com.sakuraryoko.unplugged_afk.impl.commands.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.sakuraryoko.unplugged_afk.api.UnpluggedAfkAPI;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.Main;

public class AfkCommand {
    public void register(CommandDispatcher<CommandSourceStack> dispatcher) { dispatcher.register(Commands.literal("afk").executes(ctx -> setUnpluggedAfk(ctx, 0, null))); }

    public int setUnpluggedAfk(CommandContext<CommandSourceStack> context, int time, String reason) {
        // Runs mixin handlers by hand through Main.inject, where Mixin weaves them into the
        // method.
        Main.inject("setUnpluggedAfk", context, time, reason);
        UnpluggedAfkAPI.UNPLUGGED.add(context.getSource().getPlayer().getUUID());
        return 1;
    }
}
