/*
 * Float kept between a fixed minimum and maximum. The add method and the three-argument
 * constructor clamp the value into that range.
 */
package calvivel.anticheat;

public class ClampedFloat {
    private final float min, max;
    private float value;

    public ClampedFloat(float min, float max, float value) {
        this.min = min;
        this.max = max;
        this.value = value;
        this.clamp();
    }

    public float getMin() {
        return this.min;
    }

    /**
     * Starts at min and does not clamp. A null min throws NullPointerException when it is unboxed.
     */
    public ClampedFloat(final Float min, final float max) {
        this.min = min;
        this.max = max;
        this.value = min;
    }

    public void reset(){
        this.value = this.min;
    }

    public float getMax() {
        return this.max;
    }

    public void clamp() {
        this.value = Math.min(this.max, Math.max(this.min, this.value));
    }

    public float getValue() {
        return value;
    }

    public void add(float value) {
        this.value += value;
        // Example: with min 0, max 10 and value 8, add(5) gives 13, which is clamped to 10.
        this.clamp();
    }

}
