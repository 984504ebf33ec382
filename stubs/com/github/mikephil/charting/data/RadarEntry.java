// Stand-in for MPAndroidChart's radar value (com.github.mikephil.charting.data).
package com.github.mikephil.charting.data;

public class RadarEntry {
    private final float value;

    public RadarEntry(float value) {
        this.value = value;
    }
}
