package ui.text;

/**
 * Marks the load item of a list (the row that shows the loading animation while the next page
 * comes); it carries no data of its own.
 */
public interface ExtraData {
}
