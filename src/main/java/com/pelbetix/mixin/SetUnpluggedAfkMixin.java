/*
 * Hooks the start of setUnpluggedAfk in two command classes of the Unplugged AFK mod and marks the
 * command's player with the "afk" status before the original method runs. @Pseudo lets the mixin
 * apply even though its targets belong to another mod.
 */
package com.pelbetix.mixin;

import com.pelbetix.StyledStatus;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = {
    "com.sakuraryoko.unplugged_afk.impl.commands.server.UnplugCommand",
    "com.sakuraryoko.unplugged_afk.impl.commands.server.AfkCommand"
})
public class SetUnpluggedAfkMixin {

    // remap is off because the target is the other mod's own method name, not a game name; the
    // callback does not cancel, so the original command runs unchanged.
    @Inject(method = "setUnpluggedAfk", at = @At("HEAD"), remap = false)
    private void onSetUnpluggedAfk(CommandContext<CommandSourceStack> context, int time, String reason, CallbackInfoReturnable<Integer> cir) {
        CommandSourceStack src = context.getSource();
        if (src.getPlayer() != null) {
            ServerPlayer player = src.getPlayer();
            // "afk" is stored without checking the config, so if the config has no "afk" entry the
            // placeholder shows "".
            if (StyledStatus.getStatusManager() != null) {
                StyledStatus.getStatusManager().setStatus(player.getUUID(), "afk");
            }
        }
    }
}
