/*
 * Builds home content items from six labels supplied by subclasses. Each final create method reads
 * one label and wraps it through the shared private helper, so a subclass controls only the text
 * and never the item type.
 */
package app.strings2;

import com.braredor.kmm.feature.home.flows.HomePaContent;

import org.jetbrains.annotations.NotNull;

public abstract class HomeItemFactory {
    @NotNull
    public abstract String getPrimaryLabel();

    @NotNull
    public abstract String getSecondaryLabel();

    @NotNull
    public abstract String getTertiaryLabel();

    @NotNull
    public abstract String getQuaternaryLabel();

    @NotNull
    public abstract String getQuinaryLabel();

    @NotNull
    public abstract String getSenaryLabel();

    /**
     * Every create method goes through here, so all six items are SuccessContent; a new label
     * needs only an abstract getter and a create method that calls this.
     */
    private HomePaContent createItem(String text) {
        return new HomePaContent.SuccessContent(text);
    }

    @NotNull
    public final HomePaContent createPrimaryItem() {
        return this.createItem(this.getPrimaryLabel());
    }

    @NotNull
    public final HomePaContent createSecondaryItem() {
        return this.createItem(this.getSecondaryLabel());
    }

    @NotNull
    public final HomePaContent createTertiaryItem() {
        return this.createItem(this.getTertiaryLabel());
    }

    @NotNull
    public final HomePaContent createQuaternaryItem() {
        return this.createItem(this.getQuaternaryLabel());
    }

    @NotNull
    public final HomePaContent createQuinaryItem() {
        return this.createItem(this.getQuinaryLabel());
    }

    @NotNull
    public final HomePaContent createSenaryItem() {
        return this.createItem(this.getSenaryLabel());
    }
}
