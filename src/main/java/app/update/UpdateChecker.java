/*
 * Contract to ask whether an update is required and to start one.
 */
package app.update;

public interface UpdateChecker {
    boolean isUpdateRequired();

    void startUpdate();
}
