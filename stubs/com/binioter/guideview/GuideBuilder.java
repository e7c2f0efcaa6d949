/** Stand-in for GuideView's GuideBuilder: collects the target, the mask settings and the components of a Guide. */
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {
    View targetView;
    int alpha;
    boolean overlayTarget;
    boolean outsideTouchable;
    final List<Component> components = new ArrayList<>();

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Mask opacity, 0 to 255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** true masks the target too; false leaves a hole over it that passes touches through. */
    public GuideBuilder setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
        return this;
    }

    /** 0, a rounded rectangle: the only style drawn here. */
    public GuideBuilder setHighTargetGraphStyle(int style) {
        return this;
    }

    /** true lets touches outside the target reach the screen below. */
    public GuideBuilder setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    /** false: the guide stays until dismiss(), the only way it goes here. */
    public GuideBuilder setAutoDismiss(boolean autoDismiss) {
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
