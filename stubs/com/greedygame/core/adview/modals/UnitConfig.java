package com.greedygame.core.adview.modals;

/** Stand-in for the GreedyGame ads SDK's ad-unit configuration. */
public class UnitConfig {
    public final String unitId;

    public UnitConfig(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }
}
