/*
 * Cluster item for the Google Maps Android clustering utility, holding a position plus a public
 * label and weight that are fixed at construction; getTitle and getSnippet always return null.
 */
package com.valberia.models;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class ClusterData implements ClusterItem {
    public final String label;
    public final int weight;
    private final LatLng position;

    public ClusterData(LatLng latLng, String label, int weight) {
        this.label = label;
        this.weight = weight;
        position = latLng;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }
}
