/*
 * Keeps message entries sorted by category and stickiness and publishes the live list through an
 * Rx subject. Adding only inserts and re-sorts; clearing and removal publish while dispatch is
 * enabled, suspend stops those publishes, and resume turns dispatch back on and publishes in every
 * case. A replaying subject gives late subscribers the last list, while a plain subject sends them
 * only later lists.
 */
package com.prilenia.messaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class MessageQueue implements MessageQueueContract {
    private final Subject<List<MessageEntry>, List<MessageEntry>> subject;
    private final List<MessageEntry> messages = new ArrayList<>();
    private boolean dispatchEnabled = true;

    public MessageQueue(boolean restartLastOfCache) {
        if (restartLastOfCache) {
            subject = BehaviorSubject.create();
        } else {
            subject = rx.subjects.PublishSubject.create();
        }
    }

    private void publish() {
        // Emits the internal list object itself rather than a snapshot of it.
        subject.onNext(messages);
    }

    private void publishIfEnabled() {
        if (dispatchEnabled) {
            publish();
        }
    }

    @Override
    public void resume() {
        dispatchEnabled = true;
        publish();
    }

    @Override
    public void add(int resId, int category, boolean sticky) {
        // Inserting at the front before the stable sort puts the newest entry ahead of older equal
        // ones: adding A and then B, both category 1 and non-sticky, gives [B, A]. Nothing is
        // published here.
        messages.add(0, new MessageEntry(resId, category, sticky));
        Collections.sort(messages);
    }

    public void clearMessages() {
        messages.clear();
        publishIfEnabled();
    }

    @Override
    public void removeCategory(int category) {
        removeMatching(null, category);
    }

    @Override
    public void suspend() {
        dispatchEnabled = false;
    }

    public void removeMatching(Integer resId, int category) {
        // After a removal the index and the bound both step back, so the element that shifted into
        // place is not skipped; a null resId matches every entry in the category.
        for (int i = 0, count = messages.size(); i < count; ++i) {
            final MessageEntry msg = messages.get(i);
            if ((resId == null || msg.resId == resId) && msg.category == category) {
                messages.remove(i);
                --i;
                --count;
            }
        }
        publishIfEnabled();
    }

    public Subscription subscribe(rx.functions.Action1<? super List<MessageEntry>> on) {
        return subject.subscribe(on);
    }

    public static final class MessageEntry implements Comparable<MessageEntry> {
        private final int category;
        public final int resId;

        public final boolean sticky;

        // Orders by category; within a category sticky entries come first
        @Override
        public int compareTo(MessageEntry other) {
            if (category == other.category) {
                if (sticky == other.sticky) {
                    return 0;
                } else if (sticky) {
                    return -1;
                } else {
                    return 1;
                }
            } else {
                // Lower category numbers sort first.
                return Integer.valueOf(this.category).compareTo(other.category);
            }
        }

        private MessageEntry(int resId, int category, boolean sticky) {
            this.resId = resId;
            this.category = category;
            this.sticky = sticky;
        }
    }
}
