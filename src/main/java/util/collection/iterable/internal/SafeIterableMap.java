/*
 * Doubly linked map from key to value, kept in insertion order, whose iterators survive removals
 * made while they are in use. Each iterator it hands out is recorded in a weak registry. Before
 * unlinking a node, remove notifies every recorded iterator with that node, so each can move off
 * it while the node's links are still intact. Ascending and descending iterators stop at the end
 * node they saw at creation. The safe iterator follows links from the last node it returned, so it
 * also reaches entries added later.
 */
package util.collection.iterable.internal;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.WeakHashMap;

/**
 * Insertion-ordered linked map whose iterators stay valid while entries are removed.
 */
public class SafeIterableMap<K, V> implements Iterable<Entry<K, V>> {
    /**
     * Used as a set of live iterators: weak keys let an iterator that is no longer referenced drop
     * out once collected, and the Boolean value is never read.
     */
    private WeakHashMap<SupportRemove<K, V>, Boolean> mIterators;
    Node<K, V> mStart;
    private int mSize;
    private Node<K, V> mEnd;

    /**
     * Tracks the last returned node in mExpectedEnd; mIsIntialized means nothing has been returned
     * yet, so the next call starts from mStart.
     */
    private class SafeIterator implements Iterator<Entry<K, V>>, SupportRemove<K, V> {
        private Node<K, V> mExpectedEnd;
        private boolean mIsIntialized = true;

        SafeIterator() {
        }

        @Override
        public boolean hasNext() {
            boolean result = false;
            // Before the first next, answers whether the map is non-empty; afterwards, whether the
            // last returned node has a successor.
            if (this.mIsIntialized) {
                if (mStart != null) {
                    result = true;
                }
                return result;
            }
            Node<K, V> current = this.mExpectedEnd;
            if (current != null && current.mNext != null) {
                result = true;
            }
            return result;
        }

        @Override
        public Entry<K, V> next() {
            Node<K, V> result;
            if (this.mIsIntialized) {
                this.mIsIntialized = false;
                result = mStart;
            } else {
                result = this.mExpectedEnd != null ? this.mExpectedEnd.mNext : null;
            }
            this.mExpectedEnd = result;
            return this.mExpectedEnd;
        }

        @Override
        public void supportRemove(Node<K, V> entry) {
            if (entry == this.mExpectedEnd) {
                // If the node it last returned is removed, it steps back to that node's
                // predecessor. When there is none, it returns to the not-started state, so the
                // next call begins again at whatever mStart is then.
                this.mExpectedEnd = this.mExpectedEnd.mPrevious;
                this.mIsIntialized = this.mExpectedEnd == null;
            }
        }
    }

    /**
     * Walks from mNext to mExpectedEnd inclusive, with forward and backward giving the direction.
     * For example, over A, B, C an ascending iterator returns A, B and C; after C, nextNode sees
     * mNext equal to the end and yields null.
     */
    private static abstract class BaseIterator<K, V> implements Iterator<Entry<K, V>>, SupportRemove<K, V> {
        Node<K, V> mExpectedEnd;
        Node<K, V> mNext;

        BaseIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            this.mExpectedEnd = expectedEnd;
            this.mNext = start;
        }

        private Node<K, V> nextNode() {
            // A null end means removals have emptied the range, so nothing is left to return.
            if (this.mNext == this.mExpectedEnd || this.mExpectedEnd == null) {
                return null;
            }
            return forward(this.mNext);
        }

        abstract Node<K, V> backward(Node<K, V> node);

        abstract Node<K, V> forward(Node<K, V> node);

        @Override
        public void supportRemove(Node<K, V> entry) {
            // When the removed node is both the next one and the last one in range, the remaining
            // range is empty.
            if (this.mExpectedEnd == entry && entry == this.mNext) {
                this.mNext = null;
                this.mExpectedEnd = null;
            }
            if (this.mExpectedEnd == entry) {
                // Example: over A, B, C with mNext at B, removing C pulls the end back to B, so
                // the iterator returns B and stops. Removing B instead moves mNext to C through
                // nextNode, which still sees B's links because remove calls this before unlinking.
                this.mExpectedEnd = backward(this.mExpectedEnd);
            }
            if (this.mNext == entry) {
                this.mNext = nextNode();
            }
        }

        @Override
        public boolean hasNext() {
            return this.mNext != null;
        }

        @Override
        public Entry<K, V> next() {
            Node result = this.mNext;
            this.mNext = nextNode();
            return result;
        }
    }

    /**
     * Runs from newest to oldest, so forward follows mPrevious and pulling the range's end back
     * follows mNext.
     */
    private static class DescendingIterator<K, V> extends BaseIterator<K, V> {
        @Override
        Node<K, V> backward(Node<K, V> node) {
            return node.mNext;
        }

        DescendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> forward(Node<K, V> node) {
            return node.mPrevious;
        }
    }

    static class AscendingIterator<K, V> extends BaseIterator<K, V> {
        AscendingIterator(Node<K, V> start, Node<K, V> expectedEnd) {
            super(start, expectedEnd);
        }

        @Override
        Node<K, V> backward(Node<K, V> node) {
            return node.mPrevious;
        }

        @Override
        Node<K, V> forward(Node<K, V> node) {
            return node.mNext;
        }
    }

    /** Notified before a node is unlinked so live iterators can step past it. */
    interface SupportRemove<K, V> {
        void supportRemove(Node<K, V> node);
    }

    /**
     * Entries are immutable: key and value are final and setValue throws, so only the links ever
     * change.
     */
    static class Node<K, V> implements Entry<K, V> {
        final K mKey;
        Node<K, V> mNext;
        Node<K, V> mPrevious;
        final V mValue;

        Node(K key, V value) {
            this.mKey = key;
            this.mValue = value;
        }

        @Override
        public boolean equals(Object obj) {
            boolean isEqual = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            // Equality compares key and value, not links, which is what SafeIterableMap.equals
            // relies on when comparing entries pair by pair.
            if (!this.mKey.equals(node.mKey) || !this.mValue.equals(node.mValue)) {
                isEqual = false;
            }
            return isEqual;
        }

        @Override
        public K getKey() {
            return this.mKey;
        }

        @Override
        public V getValue() {
            return this.mValue;
        }

        @Override
        public int hashCode() {
            // XOR of the key and value hashes, the form java.util.Map.Entry specifies for entry
            // hash codes.
            return this.mKey.hashCode() ^ this.mValue.hashCode();
        }

        @Override
        public V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public String toString() {
            return this.mKey + "=" + this.mValue;
        }
    }

    public SafeIterableMap() {
        this.mIterators = new WeakHashMap();
    }

    /**
     * Returns the first inserted entry still present, or null when the map is empty.
     */
    public Entry<K, V> eldest() {
        return this.mStart;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        // Sizes are compared first. Entries are then compared in iteration order, so the same
        // pairs inserted in a different order make the maps unequal.
        if (size() != safeIterableMap.size()) {
            return false;
        }
        Iterator it = iterator();
        Iterator otherIterator = safeIterableMap.iterator();
        while (it.hasNext() && otherIterator.hasNext()) {
            Entry entry = (Entry) it.next();
            Object next = otherIterator.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        if (it.hasNext() || otherIterator.hasNext()) {
            return false;
        }
        return true;
    }

    /**
     * Linear search from the oldest node that returns null when the key is absent; subclasses may
     * override it with a faster lookup.
     */
    protected Node<K, V> findNode(K key) {
        Node<K, V> currentNode = this.mStart;
        while (currentNode != null && !currentNode.mKey.equals(key)) {
            currentNode = currentNode.mNext;
        }
        return currentNode;
    }

    public Iterator<Entry<K, V>> descendingIterator() {
        // Starts at the newest node and ends at the oldest, both fixed at this call.
        DescendingIterator<K, V> descendingIterator = new DescendingIterator<>(this.mEnd, this.mStart);
        this.mIterators.put(descendingIterator, Boolean.valueOf(false));
        return descendingIterator;
    }

    public Entry<K, V> newest() {
        return this.mEnd;
    }

    /**
     * Appends at the newest end and counts the new node, without checking for an existing key, so
     * callers such as put must search first. The first node becomes both mStart and mEnd.
     */
    protected Node<K, V> addNode(K key, V value) {
        Node newNode = new Node(key, value);
        this.mSize++;
        if (this.mEnd == null) {
            this.mStart = newNode;
            this.mEnd = this.mStart;
            return newNode;
        }
        this.mEnd.mNext = newNode;
        newNode.mPrevious = this.mEnd;
        this.mEnd = newNode;
        return newNode;
    }

    @Override
    public int hashCode() {
        // Sums entry hashes, so the result does not depend on order even though equals does.
        Iterator it = iterator();
        int h = 0;
        while (it.hasNext()) {
            h += ((Entry) it.next()).hashCode();
        }
        return h;
    }

    @Override
    public Iterator<Entry<K, V>> iterator() {
        AscendingIterator<K, V> iterator = new AscendingIterator<>(this.mStart, this.mEnd);
        this.mIterators.put(iterator, Boolean.valueOf(false));
        return iterator;
    }

    /** Adds the entry only if the key is absent; returns the existing value otherwise. */
    public V put(K key, V value) {
        Node<K, V> currentNode = findNode(key);
        if (currentNode != null) {
            return currentNode.mValue;
        }
        addNode(key, value);
        return null;
    }

    public V remove(K key) {
        Node<K, V> toRemove = findNode(key);
        // An absent key returns null without touching the size or any iterator.
        if (toRemove == null) {
            return null;
        }
        this.mSize--;
        if (!this.mIterators.isEmpty()) {
            for (SupportRemove supportRemove : this.mIterators.keySet()) {
                supportRemove.supportRemove(toRemove);
            }
        }
        // Unlinks by joining the neighbours; at either end mStart or mEnd moves instead, so
        // removing the only node sets both to null.
        if (toRemove.mPrevious != null) {
            toRemove.mPrevious.mNext = toRemove.mNext;
        } else {
            this.mStart = toRemove.mNext;
        }
        if (toRemove.mNext != null) {
            toRemove.mNext.mPrevious = toRemove.mPrevious;
        } else {
            this.mEnd = toRemove.mPrevious;
        }
        // The removed node is fully detached. A SafeIterator that last returned it has already
        // stepped back through supportRemove, so it never follows these cleared links.
        toRemove.mNext = null;
        toRemove.mPrevious = null;
        return toRemove.mValue;
    }

    public SafeIterator safeIterator() {
        SafeIterator iter = new SafeIterator();
        this.mIterators.put(iter, Boolean.valueOf(false));
        return iter;
    }

    public int size() {
        return this.mSize;
    }

    @Override
    public String toString() {
        // Builds a string such as [a=1, b=2], listing entries in insertion order.
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            sb.append(((Entry) it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
