// Stand-in for Text Placeholder API.
package eu.pb4.placeholders.api;

public record PlaceholderResult(String text) {
    public static PlaceholderResult value(String text) { return new PlaceholderResult(text); }
}
