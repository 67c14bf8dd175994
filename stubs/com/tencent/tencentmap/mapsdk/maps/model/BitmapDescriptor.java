// Stand-in for the map SDK's marker icon (not served by any registry): draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
