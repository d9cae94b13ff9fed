// Stand-in for Brigadier: its literal and argument builders, one class that is its own node.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.*;
import java.util.function.*;

public class ArgumentBuilder<S> {
    final String name;
    final boolean literal;
    final List<ArgumentBuilder<S>> children = new ArrayList<>();
    Predicate<S> requirement = source -> true;
    ToIntFunction<CommandContext<S>> command;
    SuggestionProvider<S> suggestions;

    public ArgumentBuilder(String name, boolean literal) { this.name = name; this.literal = literal; }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) { children.add(child); return this; }

    /**
     * Brigadier's executes takes a Command whose run may throw CommandSyntaxException; this one
     * takes a ToIntFunction.
     */
    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) { this.command = command; return this; }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) { this.requirement = requirement; return this; }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) { this.suggestions = suggestions; return this; }
}
