package app.intent;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.dialog7.DialogAction;

public interface RoadSolver {
    void solveRoad(FragmentActivity host, DialogAction action, ViewGroup container);

    // The container defaults to null, as RoadSolverDefaults applies it.
    default void solveRoad(FragmentActivity host, DialogAction action) {
        solveRoad(host, action, null);
    }

    abstract class RoadSolverDefaults {
        // Applies the default value (null) for the container when bit 4 of the mask is set
        public static void solveRoad(RoadSolver solver, FragmentActivity host, DialogAction action, ViewGroup container, int mask, Object defaults) {
            // Any non-null defaults object is rejected, so this helper only ever serves plain
            // calls.
            if (defaults != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: solveRoad");
            } else {
                // The value 4 is the flag for the third argument, the container; flags 1 and 2 are
                // ignored, so host and action always pass through as given.
                if ((mask & 4) != 0) {
                    container = null;
                }

                solver.solveRoad(host, action, container);
            }
        }
    }
}
