package com.greedygame.mystique2.models;

import java.util.List;

/** Stand-in for a GreedyGame native ad template: its layers, one for each view. */
public class Template {
    public final List<ViewLayer> views;

    public Template(List<ViewLayer> views) {
        this.views = views;
    }

    public List<ViewLayer> getViews() {
        return views;
    }
}
