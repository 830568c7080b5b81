/*
 * Callback that receives the DialogAction once a road is solved.
 */
package app.intent;

import app.dialog7.DialogAction;

public interface RoadSolutionListener {
    void onRoadSolved(DialogAction action);
}
