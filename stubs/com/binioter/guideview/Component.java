/** Stand-in for GuideView's Component: a view shown beside the highlighted target. */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_TOP = 2, ANCHOR_BOTTOM = 4;
    int FIT_END = 32;

    View getView(LayoutInflater inflater);

    /** Which side of the target the view sits on (ANCHOR_TOP or ANCHOR_BOTTOM). */
    int getAnchor();

    /** How the view lines up along that side: FIT_END, with the target's right edge. */
    int getFitPosition();

    /** Offsets in dp. */
    int getXOffset();

    int getYOffset();
}
