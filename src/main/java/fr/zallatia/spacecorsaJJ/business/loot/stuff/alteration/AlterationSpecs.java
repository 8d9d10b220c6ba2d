/*
 * Bundles one spec of each alteration kind and renders the enabled ones as a single bold HTML
 * description. The localized text fragments are read from the registry once, when the class
 * initializes, so the registry must be ready before the class is first used. Each enabled
 * alteration becomes one line made of its probability, its text and its numbers, and the lines
 * appear in a fixed order: critical, poison, reload, agility, snare.
 */
package fr.zallatia.spacecorsaJJ.business.loot.stuff.alteration;

import fr.zallatia.spacecorsaJJ.R;
import fr.zallatia.spacecorsaJJ.engine.ObjectRegistry;

public class AlterationSpecs {

    public static final  AlterationSpecs DEFAULT = new AlterationSpecs();

    public static final String alterationTextCrit1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextCrit1);
    public static final String alterationTextCrit2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextCrit2);

    public static final String alterationTextPoison1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextPoison1);
    public static final String alterationTextPoison2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextPoison2);

    public static final String alterationTextReload1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextReload1);
    public static final String alterationTextReload2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextReload2);

    public static final String alterationTextAgility1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextAgility1);
    public static final String alterationTextAgility2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextAgility2);

    public static final String alterationTextSnare1 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextSnare1);
    public static final String alterationTextSnare2 = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextsnare2);

    public static final String alterationTextRoot = ObjectRegistry.INSTANCE.getLocalizedString(R.string.alterationTextRoot);

    public AgilityAlterationSpec agility = AgilityAlterationSpec.newDefault();
    public CritiqueSpec critique = CritiqueSpec.newDefault();
    public PoisonAlterationSpec poison = PoisonAlterationSpec.newDefault();
    public ReloadAlterationSpec reload = ReloadAlterationSpec.newDefault();
    public SnareAlterationSpec snare = SnareAlterationSpec.newDefault();


    public String getLocalizedHtmlDescription() {
        // Records whether any line has been written yet, so the double break goes before every
        // line except the first.
        boolean carriageReturnAdded = false;
        StringBuilder sb = new StringBuilder("<b>");
        if (critique.enabled()) {
            sb.append(critique.getTexualProbability()).append(alterationTextCrit1).append(critique.multiplicationFactor).append(alterationTextCrit2);
            carriageReturnAdded=true;
        }

        if (poison.enabled()) {
            if (carriageReturnAdded) {
                sb.append("<br/><br/>");
            } else {
                carriageReturnAdded = true;
            }
            // Duration uses integer division, so 2500 prints as 2s.
            sb.append(poison.getTexualProbability()).append(alterationTextPoison1).append(" ").append(poison.totalDamage()).append(" ").append(alterationTextPoison2).append(" ").append(poison.duree / 1000).append("s");

        }

        if (reload.enabled()) {
            if (carriageReturnAdded) {
                sb.append("<br/><br/>");
            } else {
                carriageReturnAdded = true;
            }
            // A reload factor above 1 is shown as a floored percentage increase; because
            // Math.floor returns a double, 1.25 prints as 25.0.
            sb.append(reload.getTexualProbability()).append(alterationTextReload1).append(" ").append(Math.floor((reload.reloadFactor - 1f) * 100f)).append(alterationTextReload2).append(" ").append(reload.duree / 1000).append("s");
        }

        if (agility.enabled()) {
            if (carriageReturnAdded) {
                sb.append("<br/><br/>");
            } else {
                carriageReturnAdded = true;
            }
            // Shows the loss, not the remaining agility: a factor of 0.5 prints as 50.0.
            sb.append(agility.getTexualProbability()).append(alterationTextAgility1).append(" ").append(Math.floor((1f - agility.agilityLossFactor) * 100f)).append(alterationTextAgility2).append(" ").append(agility.duree / 1000).append("s");
        }


        // Snare is the last line, so it never needs to set the flag afterwards.
        if (snare.enabled()) {
            if (carriageReturnAdded) {
                sb.append("<br/><br/>");
            }
            // A ratio of exactly 0 is treated as a full stop and uses the root text with no
            // percentage; any other ratio shows floor((1 - ratio) × 100), so 0.5 gives 50.0.
            if (snare.snareRatio == 0f) {
                sb.append(snare.getTexualProbability()).append(alterationTextRoot).append(" ").append(snare.duree / 1000).append("s");
            } else {
                sb.append(snare.getTexualProbability()).append(alterationTextSnare1).append(" ").append(Math.floor((1f - snare.snareRatio) * 100f)).append(alterationTextSnare2).append(" ").append(snare.duree / 1000).append("s");
            }
        }

        // When nothing is enabled, the result is just the empty bold tags, which hasOneEnabled
        // lets callers detect beforehand.
        return sb.append("</b>").toString();
    }

    /**
     * True when any of the five specs reports itself enabled.
     */
    public boolean hasOneEnabled() {
        return agility.enabled() || critique.enabled() || poison.enabled() || reload.enabled() || snare.enabled();
    }



}
