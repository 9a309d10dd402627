// Stand-in for Google Maps' GoogleMap: draws nothing, keeps the camera and the circles it is given.
// Test hooks: getCameraPosition().target / .zoom and getCircles().
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);

    public void clear() {
        circles.clear();
    }

    public void animateCamera(CameraUpdate update) {
        // Jumps straight to the new position, where the library moves the camera there over time.
        camera = new CameraPosition(update.target, update.zoom);
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public List<Circle> getCircles() {
        return circles;
    }
}
