/*
 * Holds an axis-aligned box as six min and max coordinates, and lets callers size a player's
 * hitbox, move or widen it, merge two boxes, list the blocks at its corners and intersect it with
 * a look ray. translate, expand and expandSides change this box in place and return it so calls
 * can chain, while union returns a new box. Only the six-number constructor sorts each axis, so
 * elsewhere keeping min at or below max is up to the caller.
 */
package calvivel.anticheat;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public final class Box {



	public double getMinX() {
		return minX;
	}

	/**
	 * Axis 0 is X, 1 is Y and 2 is Z, the order clip uses; any other index yields 0.0.
	 */
	public double getMin(int axis) {
		switch (axis) {
			case 0:
				return minX;
			case 1:
				return minY;
			case 2:
				return minZ;
		}
		return 0.0;
	}

	public double getMinZ() {
		return minZ;
	}

	public Box translate(double x, double y, double z) {
		minX += x;
		minY += y;
		minZ += z;
		maxX += x;
		maxY += y;
		maxZ += z;
		return this;
	}

	public void setMinZ(double minZIn) {
		minZ = minZIn;
	}

	/**
	 * The box is 0.6 wide on X and Z, centred on the location, and 1.8 tall upward from the feet.
	 */
	public Box(Player player) {
		this.minX = player.getLocation().getX() - 0.3;
		this.minY = player.getLocation().getY();
		this.minZ = player.getLocation().getZ() - 0.3;

		this.maxX = player.getLocation().getX() + 0.3;
		this.maxY = player.getLocation().getY() + 1.8;
		this.maxZ = player.getLocation().getZ() + 0.3;
	}

	/**
	 * Each loop steps by the full box width, so it samples only the eight corners. The 0.01 slack
	 * lets rounding still reach the far corners. Corners in the same block add that block more than
	 * once.
	 */
	public List getBlocks(World w) {
		List blocks = new ArrayList();
		double x1 = minX;
		double y1 = minY;
		double z1 = minZ;
		double x2 = maxX;
		double y2 = maxY;
		double z2 = maxZ;

		for (double x = x1; x <= x2 + 0.01; x += x2 - x1) {
			for (double y = y1; y <= y2 + 0.01; y += y2 - y1) {
				for (double z = z1; z <= z2 + 0.01; z += z2 - z1) {
					Block block = w.getBlockAt(new Location(w, x, y, z));
					blocks.add(block);
				}
			}
		}
		return blocks;
	}

	public double getDiagonal(){
		Vector min = new Vector(minX, minY, minZ);
		Vector max = new Vector(maxX, maxY, maxZ);
		return min.distance(max);
	}

	public void setMinY(double minYIn) {
		minY = minYIn;
	}



	public void setMaxX(double maxXIn) {
		maxX = maxXIn;
	}


	private double minX;
	private double minY;
	private double minZ;
	private double maxX;
	private double maxY;
	private double maxZ;

	public Box(Vector pos1, Vector pos2) {
		minX = pos1.getX();
		minY = pos1.getY();
		minZ = pos1.getZ();
		maxX = pos2.getX();
		maxY = pos2.getY();
		maxZ = pos2.getZ();
	}

	public double getMax(int axis) {
		switch (axis) {
			case 0:
				return maxX;
			case 1:
				return maxY;
			case 2:
				return maxZ;
		}
		return 0.0;
	}

	public void setMaxY(double maxYIn) {
		maxY = maxYIn;
	}

	// Slab test against the ray; returns the entry distance, or 10 when the ray misses the box.
	public double clip(PlayerLook p, double min, double max) {
		// Each axis narrows [min, max] to where the ray lies between that axis's two planes; a ray
		// from x = 0 heading +1 against a box spanning x 2 to 3 gives k = 2 and l = 3.
		for (int i = 0; i < 3; i++) {
			double j = 1.0 / p.getDirectionComponent(i);
			double k = (this.getMin(i) - p.getPositionComponent(i)) * j;
			double l = (this.getMax(i) - p.getPositionComponent(i)) * j;
			// A ray with a negative direction meets the max plane first, so the two distances are
			// swapped to keep k as the entry.
			if (j < 0) {
				double swap = k;
				k = l;
				l = swap;
			}
			min = Math.max(k, min);
			max = Math.min(l, max);
			if (max <= min) {
				return 10;
			}
		}
		return min;
	}

	public void setMaxZ(double maxZIn) {
		maxZ = maxZIn;
	}


	/**
	 * Each face moves by its own amount: x1, y1 and z1 push the min sides outward, and x2, y2 and
	 * z2 push the max sides outward.
	 */
	public Box expandSides(double x1, double x2, double y1, double y2, double z1, double z2) {
		minX -= x1;
		minY -= y1;
		minZ -= z1;
		maxX += x2;
		maxY += y2;
		maxZ += z2;
		return this;
	}

	public double getMinY() {
		return minY;
	}

	public double getMaxX() {
		return maxX;
	}

	/**
	 * Each axis takes a pair in either order, so Box(3, 1, ...) gives minX 1 and maxX 3.
	 */
	public Box(double x1, double x2, double y1, double y2, double z1, double z2) {
		if (x1 < x2) {
			this.minX = x1;
			this.maxX = x2;
		} else {
			this.minX = x2;
			this.maxX = x1;
		}
		if (y1 < y2) {
			this.minY = y1;
			this.maxY = y2;
		} else {
			this.minY = y2;
			this.maxY = y1;
		}
		if (z1 < z2) {
			this.minZ = z1;
			this.maxZ = z2;
		} else {
			this.minZ = z2;
			this.maxZ = z1;
		}
	}

	/**
	 * Every axis grows by twice the given amount, and a negative value shrinks it.
	 */
	public Box expand(double x, double y, double z) {
		minX -= x;
		minY -= y;
		minZ -= z;
		maxX += x;
		maxY += y;
		maxZ += z;
		return this;
	}

	public Box union(Box bb) {
		double minX = Math.min(this.minX, bb.minX);
		double minY = Math.min(this.minY, bb.minY);
		double minZ = Math.min(this.minZ, bb.minZ);
		double maxX = Math.max(this.maxX, bb.maxX);
		double maxY = Math.max(this.maxY, bb.maxY);
		double maxZ = Math.max(this.maxZ, bb.maxZ);
		return new Box(minX, maxX, minY, maxY, minZ, maxZ);
	}

	public double getMaxZ() {
		return maxZ;
	}

	public void setMinX(double minXIn) {
		minX = minXIn;
	}

	public double getMaxY() {
		return maxY;
	}
}
