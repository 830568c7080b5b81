package ui.text;

public interface HeaderTextProvider {
    /**
     * Single-method interface, so it can be implemented by a lambda.
     */
    String getHeaderText();
}
