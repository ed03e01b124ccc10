/*
 * An Iterable that is itself an ItemSource, so one chain can be the source of another.
 */
package app.collections;

import items.ItemSource;

public interface ItemIterable extends ItemSource, Iterable {
}
