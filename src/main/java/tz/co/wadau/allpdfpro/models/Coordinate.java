/*
 * A plain x and y pair in page points; the no-argument constructor gives (0, 0).
 */
package tz.co.wadau.allpdfpro.models;

/**
 * A point on a PDF page, in points from the lower left corner.
 */
public class Coordinate {
    private float x;
    private float y;

    public Coordinate() {
    }

    public Coordinate(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
