// Stand-in for Google Maps' Circle: a circle kept by the stand-in GoogleMap.
package com.google.android.gms.maps.model;

/**
 * Reads every value from the options it was built from; setVisible only stores a flag and redraws
 * nothing.
 */
public final class Circle {
    private final CircleOptions options;
    private boolean visible = true;

    public Circle(CircleOptions options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public double getRadius() {
        return options.getRadius();
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public int getFillColor() {
        return options.getFillColor();
    }
}
