/*
 * Groups checks under three named categories, each carrying a display name and a description.
 */
package calvivel.anticheat;

public enum Category {

    Combat("Combat", "Combat"),
    Movement("Movement", "Movement"),
    World("World", "World");

    private final String displayName;
    private final String description;

    /**
     * Parameter order is description first, then display name; every constant passes the same word
     * twice, so both getters return identical text.
     */
    Category(String description, String displayName) {
        this.description = description;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }
}
