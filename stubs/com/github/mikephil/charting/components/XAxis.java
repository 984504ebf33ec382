// Stand-in for MPAndroidChart's x axis (com.github.mikephil.charting.components).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
