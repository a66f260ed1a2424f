/*
 * Holds a three-component velocity and offers total and horizontal magnitudes.
 */
package calvivel.anticheat;

import org.bukkit.util.Vector;

public class VelocityVector {

    public double velX, velY, velZ;

    public VelocityVector(double x, double y, double z) {
        // Raw integers are divided by 8000. A value of 8000 becomes 1.0, and 4000 becomes 0.5.
        this.velX = x / 8000.0;
        this.velY = y / 8000.0;
        this.velZ = z / 8000.0;
    }

    /**
     * Copies the components as-is, without scaling.
     */
    public VelocityVector(Vector vector) {
        this.velX = vector.getX();
        this.velY = vector.getY();
        this.velZ = vector.getZ();
    }

    public double length() {
        return MathUtil.norm(velX, velY, velZ);
    }

    /**
     * Ignores the vertical component, measuring only the x-z plane.
     */
    public double horizontalLength() {
        return MathUtil.hypot(velX, velZ);
    }

    public double getVelX() {
        return velX;
    }

    @Override
    public String toString() {
        return "Velocity{" +
            "x=" + velX +
            ", y=" + velY +
            ", z=" + velZ +
            '}';
    }

    public double getVelY() {
        return velY;
    }

    public double getAbsVelY() {
        return Math.abs(velY);
    }

    public double getVelZ() {
        return velZ;
    }

    public Vector toVector() {
        return new Vector(velX, velY, velZ);
    }
}
