/*
 * Holds a fixed array of effects under a name, params and an icon id, and links each effect back
 * to it.
 */
package briridor.apps.cambi.effects;

// Named group of effects with a pack icon
public class EffectGroup {
    private OptionalName params;
    private Effect[] effects;
    private int iconResId;
    private String name;

    public EffectGroup(OptionalName params, String name, Effect... effects) {
        this.params = params;
        this.name = name;
        // The varargs array is kept as is, so a caller who passes an array shares it with
        // getEffects.
        this.effects = effects;
        // An effect placed in two groups keeps only the group built last.
        for (Effect e: effects) {
            e.setGroup(this);
        }
    }

    public int size() {
        return effects.length;
    }

    public Effect[] getEffects() {
        return effects;
    }

    public OptionalName getParams() {
        return params;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public Effect getEffect(int index) {
        return effects[index];
    }
}
