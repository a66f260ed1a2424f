/*
 * Mutable holder of an untyped key and value. The copy constructor makes a new Pair that refers to
 * the same key and value objects.
 */
package calvivel.anticheat;

public class Pair {
   private Object key;
   private Object value;

   public Object getValue() {
      return this.value;
   }

   @Override
   public String toString() {
      return "Pair{key=" + this.key + ", value=" + this.value + '}';
   }

   public void setValue(Object value) {
      this.value = value;
   }

   public void setKey(Object key) {
      this.key = key;
   }

   public Object getKey() {
      return this.key;
   }

   public Pair(Pair original) {
      this.key = original.key;
      this.value = original.value;
   }

   public Pair(Object key, Object value) {
      this.key = key;
      this.value = value;
   }
}
