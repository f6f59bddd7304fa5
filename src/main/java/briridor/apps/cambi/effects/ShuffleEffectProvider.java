package briridor.apps.cambi.effects;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import ru.sw.common.AssetLoader;

// Shuffles effects from all groups passed to it, and allows selection by group and index or by name
public class ShuffleEffectProvider extends EffectProvider {
    private ArrayList<Effect> effectList = new ArrayList<Effect>();
    private Effect current;
    private SecureRandom random = new SecureRandom();
    private final EffectGroup[] groups;
    private ChangeListener listener;

    public ShuffleEffectProvider(AssetLoader loader, EffectGroup... groups) {
        super(loader);
        this.groups = groups;

        for (EffectGroup g : groups) {
            Collections.addAll(effectList, g.getEffects());
        }

        // Starts on the first effect of the first non-empty group. With no effects at all, get(0)
        // throws.
        current = effectList.get(0);
    }

    @Override
    public Effect getCurrent() {
        return current;
    }

    public EffectGroup getGroup(int index) {
        return groups[index];
    }

    public Effect[] getEffects() {
        return effectList.toArray(new Effect[effectList.size()]);
    }

    /**
     * Picks a random effect different from the current one, if there is another, then notifies
     * the listener.
     */
    public void shuffle() {
        Effect next = current;
        while (next == current && effectList.size() > 1) {
            next = effectList.get(random.nextInt(effectList.size()));
        }
        current = next;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public int getGroupCount() {
        return groups.length;
    }

    /**
     * The last effect with a matching name wins, and with no match current stays the same. Unlike
     * shuffle and select, this does not notify the listener.
     */
    public void selectByName(String name) {
        for (Effect effect : effectList) {
            if (effect.getName().equals(name)) {
                current = effect;
            }
        }
    }

    /**
     * groupIndex picks the group and effectIndex picks the effect within it; either one out of
     * range throws.
     */
    public void select(int groupIndex, int effectIndex) {
        current = getGroup(groupIndex).getEffect(effectIndex);
        if (listener != null) {
            listener.onChanged();
        }
    }

    public EffectGroup[] getGroups() {
        return groups;
    }
}
