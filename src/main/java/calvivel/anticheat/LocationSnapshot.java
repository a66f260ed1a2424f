/*
 * A mutable position and rotation with a millisecond timestamp. Most constructors stamp the
 * current time. The six-argument constructor takes the timestamp instead, and clone uses it so a
 * copy keeps the original time. No world is stored, so toLocation needs one from the caller to
 * rebuild a Bukkit Location.
 */
package calvivel.anticheat;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * LocationSnapshot snaps locations as small objects.
 */
public class LocationSnapshot {

 private long timestamp;
 private double posX;
 private double posY;
 private double posZ;
 private float yaw;
 private float pitch;

 public void setYaw(float yaw) {
  this.yaw = yaw;
 }

 public LocationSnapshot(double x, double y, double z, float yaw, float pitch) {
  this.posX = x;
  this.posY = y;
  this.posZ = z;
  this.yaw = yaw;
  this.pitch = pitch;
  this.timestamp = System.currentTimeMillis();
 }

 @Override
 public LocationSnapshot clone() {
  // Goes through the timestamped constructor, because the others would stamp the current time.
  return new LocationSnapshot(posX, posY, posZ, yaw, pitch, timestamp);
 }

 public long getTimestamp() {
  return timestamp;
 }

 public void setPosX(double posX) {
  this.posX = posX;
 }

 public void setPosY(double posY) {
  this.posY = posY;
 }

 public double getPosZ() {
  return posZ;
 }

 public Vector toVector() {
  return new Vector(posX, posY, posZ);
 }

 public double getPosY() {
  return posY;
 }

 public void setPosZ(double posZ) {
  this.posZ = posZ;
 }

 public void setTimestamp(long timestamp) {
  this.timestamp = timestamp;
 }

 public double getPosX() {
  return posX;
 }

 public LocationSnapshot(double x, double y, double z) {
  this.posX = x;
  this.posY = y;
  this.posZ = z;
  // Yaw and pitch stay at their default of 0.
  this.timestamp = System.currentTimeMillis();
 }

 public LocationSnapshot(double x, double y, double z, float yaw, float pitch, long timestamp) {
  this.posX = x;
  this.posY = y;
  this.posZ = z;
  this.yaw = yaw;
  this.pitch = pitch;
  this.timestamp = timestamp;
 }

 public LocationSnapshot(Location loc) {
  this.posX = loc.getX();
  this.posY = loc.getY();
  this.posZ = loc.getZ();
  this.yaw = loc.getYaw();
  this.pitch = loc.getPitch();
  // The location's world is not kept; only coordinates and rotation are copied.
  this.timestamp = System.currentTimeMillis();
 }

 public Location toLocation(World world) {
  return new Location(world, posX, posY, posZ, yaw, pitch);
 }

 public void setPitch(float pitch) {
  this.pitch = pitch;
 }

 public float getYaw() {
  return yaw;
 }

 public float getPitch() {
  return pitch;
 }
}
