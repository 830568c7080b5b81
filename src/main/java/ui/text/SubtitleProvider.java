package ui.text;

public interface SubtitleProvider {
    /**
     * Single-method interface, so it can be implemented by a lambda.
     */
    String getSubtitle();
}
