/*
 * Pairs an ItemSource with a ValueBox and hands both, through this object, to a new
 * ChainedIterator each time iteration starts.
 */
package app.collections;

import items.ItemSource;

import java.util.Iterator;

public final class ChainedIterable implements ItemIterable {
    public final ItemSource source;
    public final ValueBox wrapper;
    public ChainedIterable(ItemSource source, ValueBox wrapper) {
        this.source = source;
        this.wrapper = wrapper;
    }
    @Override
    public final Iterator iterator() {
        return new ChainedIterator(this);
    }
}
