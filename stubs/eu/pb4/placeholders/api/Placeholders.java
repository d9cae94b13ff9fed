// Stand-in for Text Placeholder API: server placeholders, parsed out of a text.
package eu.pb4.placeholders.api;

import java.util.*;
import java.util.function.BiFunction;
import java.util.regex.*;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public class Placeholders {
    private static final Map<Identifier, BiFunction<Context, String, PlaceholderResult>> SERVER = new HashMap<>();

    public record Context(ServerPlayer player) {
        public boolean hasPlayer() { return player != null; }
    }

    public static void registerServer(Identifier id, BiFunction<Context, String, PlaceholderResult> placeholder) { SERVER.put(id, placeholder); }

    public static String parseText(String text, ServerPlayer player) {
        // Matches only %namespace:path% and passes a null argument; the library also reads an
        // argument after the path.
        return Pattern.compile("%(\\w+):(\\w+)%").matcher(text).replaceAll(match -> {
            var placeholder = SERVER.get(Identifier.fromNamespaceAndPath(match.group(1), match.group(2)));
            return Matcher.quoteReplacement(placeholder == null ? match.group() : placeholder.apply(new Context(player), null).text());
        });
    }
}
