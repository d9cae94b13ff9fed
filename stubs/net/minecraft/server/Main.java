// Stand-in for the dedicated server and Fabric Loader: loads the mod and takes typed lines.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.sakuraryoko.unplugged_afk.impl.commands.server.AfkCommand;
import eu.pb4.placeholders.api.Placeholders;

import java.io.InputStreamReader;
import java.util.*;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Main {
    public static final Set<String> MODS = new HashSet<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    // Drops the listeners of an earlier server.
    public Main() throws ReflectiveOperationException {
        CommandRegistrationCallback.EVENT.clear();
        ServerPlayConnectionEvents.JOIN.clear();
        var mod = read("fabric.mod.json");
        // Marks unplugged_afk as loaded whether or not it is present; the real loader reports only
        // mods it found.
        MODS.addAll(List.of(mod.get("id").getAsString(), "unplugged_afk"));
        for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        new AfkCommand().register(dispatcher);
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(dispatcher, null, null));
    }

    /**
     * Reads typed lines from standard input and exits when input ends, where Minecraft's main
     * boots a dedicated server.
     */
    public static void main(String[] args) throws Exception {
        Main server = new Main();
        var input = new Scanner(System.in);
        while (input.hasNextLine()) server.type(input.nextLine());
        System.exit(0);
    }

    // "join NAME", "NAME: text" from a player (level 0), or a console text (level 4): chat, /command or /command?
    public void type(String line) {
        if (line.startsWith("join ")) {
            var player = new ServerPlayer(line.substring(5));
            ServerPlayConnectionEvents.JOIN.forEach(join -> join.onPlayReady(new ServerPlayConnectionEvents.Handler(player), null, null));
            return;
        }
        var player = line.matches("\\w+: .*") ? new ServerPlayer(line.substring(0, line.indexOf(':'))) : null;
        String text = player == null ? line : line.substring(player.name().length() + 2);
        var source = new CommandSourceStack(player, player == null ? 4 : 0);
        try {
            if (!text.startsWith("/")) {
                System.out.println((player == null ? "[Server] " : "<" + player.name() + "> ") + Placeholders.parseText(text, player));
            } else if (text.endsWith("?")) {
                var completions = dispatcher.getCompletions(text.substring(1, text.length() - 1), source);
                source.sendSuccess(() -> Component.literal(completions.toString()), false);
            } else {
                dispatcher.execute(text.substring(1), source);
            }
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }

    // The plainest weaving: runs each mixin handler whose @Inject names the method.
    public static void inject(String method, Object... arguments) {
        var withCallback = Arrays.copyOf(arguments, arguments.length + 1);
        withCallback[arguments.length] = new CallbackInfoReturnable<>(method, false);
        try {
            for (var name : read("fabric.mod.json").getAsJsonArray("mixins")) {
                var config = read(name.getAsString());
                for (var mixin : config.getAsJsonArray("mixins")) {
                    for (var handler : Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()).getDeclaredMethods()) {
                        var inject = handler.getAnnotation(Inject.class);
                        if (inject == null || !List.of(inject.method()).contains(method)) continue;
                        handler.setAccessible(true);
                        handler.invoke(handler.getDeclaringClass().getConstructor().newInstance(), withCallback);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject read(String resource) { return JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/" + resource))).getAsJsonObject(); }
}
