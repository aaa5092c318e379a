/*
 * Variant of SafeIterableMap that keeps a HashMap from key to linked node. It replaces the
 * parent's linear key search with a hash lookup, while the parent still owns ordering, size and
 * iterator notifications.
 */
package util.collection.iterable.internal;

import java.util.HashMap;
import java.util.Map.Entry;

public class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
    private HashMap<K, Node<K, V>> mHashMap = new HashMap();

    @Override
    protected Node<K, V> findNode(K key) {
        return this.mHashMap.get(key);
    }

    public boolean contains(K key) {
        return this.mHashMap.containsKey(key);
    }

    @Override
    public V put(K key, V value) {
        Node<K, V> current = findNode(key);
        if (current != null) {
            return current.mValue;
        }
        this.mHashMap.put(key, addNode(key, value));
        return null;
    }

    @Override
    public V remove(K key) {
        // The parent's remove finds the node through findNode, which here reads this hash map, so
        // the key must be dropped from the map only afterwards.
        V ans = super.remove(key);
        this.mHashMap.remove(key);
        return ans;
    }

    public Entry<K, V> getPreviousEntry(K key) {
        if (contains(key)) {
            return this.mHashMap.get(key).mPrevious;
        }
        return null;
    }
}
