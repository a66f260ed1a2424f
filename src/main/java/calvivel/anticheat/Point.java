/*
 * Mutable 2D point with in-place addition, cloning and an angle helper.
 */
package calvivel.anticheat;

public class Point implements Cloneable {
   private double x;
   private double y;

   public double angleTo(Point other) {
      // atan2 takes the x difference first, so the angle is measured from the y axis. A point
      // straight along +x gives π/2, and one along +y gives 0.
      return Math.atan2(other.x - this.x, other.y - this.y);
   }

   public void setY(double y) {
      this.y = y;
   }

   @Override
   public Point clone() {
      return new Point(this.x, this.y);
   }

   @Override
   public String toString() {
      return "Point{p1=" + this.x + ", p2=" + this.y + '}';
   }

   public Point(double p1, double p2) {
      this.x = p1;
      this.y = p2;
   }

   public double getX() {
      return this.x;
   }

   public Point() {
   }

   public double getY() {
      return this.y;
   }

   public void add(Point other) {
      this.x += other.x;
      this.y += other.y;
   }

   public void setX(double x) {
      this.x = x;
   }
}
