// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.List;

public interface SharedSuggestionProvider {
    /**
     * Matches case-sensitive prefixes; Minecraft lowercases the input first.
     */
    static List<String> suggest(List<String> names, String typed) { return names.stream().filter(name -> name.startsWith(typed)).toList(); }
}
