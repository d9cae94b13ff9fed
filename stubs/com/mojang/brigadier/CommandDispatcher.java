// Stand-in for Brigadier: runs a typed line on the registered tree, or lists its completions.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

import java.util.*;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", true);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) {
        var context = new CommandContext<>(source, new HashMap<>());
        var node = walk(input.split(" "), context);
        // Brigadier throws a checked CommandSyntaxException here; this throws an unchecked
        // IllegalArgumentException.
        if (node.command == null) throw new IllegalArgumentException("Unknown or incomplete command");
        return node.command.applyAsInt(context);
    }

    /**
     * Brigadier gives completions as a future from getCompletionSuggestions on a parse result;
     * this returns a list at once.
     */
    public List<String> getCompletions(String input, S source) {
        var context = new CommandContext<>(source, new HashMap<>());
        String[] words = input.split(" ", -1);
        String typed = words[words.length - 1];
        List<String> completions = new ArrayList<>();
        for (var child : walk(Arrays.copyOf(words, words.length - 1), context).children) {
            if (!child.requirement.test(source)) continue;
            if (!child.literal) completions.addAll(child.suggestions.getSuggestions(context, typed));
            else if (child.name.startsWith(typed)) completions.add(child.name);
        }
        return completions;
    }

    // A literal wins over an argument; a refused node is not seen; an unknown word ends on an empty node.
    private ArgumentBuilder<S> walk(String[] words, CommandContext<S> context) {
        var node = root;
        for (String word : words) {
            ArgumentBuilder<S> next = null;
            for (var child : node.children) {
                if (child.requirement.test(context.getSource()) && (child.literal ? child.name.equals(word) : next == null)) next = child;
            }
            if (next == null) return new ArgumentBuilder<>(word, true);
            if (!next.literal) context.arguments().put(next.name, word);
            node = next;
        }
        return node;
    }
}
