// Stand-in for MPAndroidChart's radar data set type (com.github.mikephil.charting.interfaces.datasets).
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet {
}
