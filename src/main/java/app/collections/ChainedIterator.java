/*
 * Yields every item of a ChainedIterable's source in order, then the value of its ValueBox once.
 */
package app.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ChainedIterator implements Iterator {
    public final Iterator items;
    public final ValueBox wrapper;
    public boolean wrapperDone;

    public ChainedIterator(ChainedIterable chain) {
        this.items = chain.source.iterator();
        this.wrapper = chain.wrapper;
    }

    @Override
    public final boolean hasNext() {
        return items.hasNext() || !wrapperDone;
    }

    @Override
    public final Object next() {
        if (items.hasNext()) return items.next();
        if (wrapperDone) throw new NoSuchElementException();
        wrapperDone = true;
        return wrapper.value;
    }
}
