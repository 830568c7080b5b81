/*
 * Subclass of ChannelItemFactory that adds only a no-argument constructor.
 */
package app.channel.item;

public final class EmptyBookListFactory extends ChannelItemFactory {

    public EmptyBookListFactory() {
        super();
    }

}
