package ui.text;

public interface LabelProvider {
    /**
     * Single-method interface, so it can be implemented by a lambda.
     */
    String getLabel();
}
