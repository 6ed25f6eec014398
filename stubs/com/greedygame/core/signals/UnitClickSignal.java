package com.greedygame.core.signals;

import unnamed.BaseSignal;

/** Stand-in for the GreedyGame ads SDK's signal that an ad unit was clicked. */
public class UnitClickSignal extends BaseSignal {
    public final String unitId;

    public UnitClickSignal(String unitId) {
        this.unitId = unitId;
    }
}
