/*
 * Connects a replaying MessageQueue to a view. While active it subscribes, and from each sorted
 * list it shows the first sticky and the first non-sticky entry, hiding the sticky message when
 * the list has no sticky entry. Queue calls pass straight through to the queue, and deactivate
 * both unsubscribes and empties the queue.
 */
package com.prilenia.messaging;

import com.lordemex.data.utils.RxJavaUtils;

import rx.Subscription;

public class MessagePresenter extends ActivatableBase implements MessageQueueContract {
    private final BaseView view;
    /**
     * Passing true selects the replaying subject, so a fresh subscription in onActivate at once
     * receives the last published list, if there is one.
     */
    private final MessageQueue queue = new MessageQueue(true);
    private Subscription vm;

    public MessagePresenter(BaseView view) {
        this.view =  view;
    }

    @Override
    public void resume() {
        queue.resume();
    }

    @Override
    protected void onActivate() {
        subscribeToQueue();
    }

    private void subscribeToQueue() {
        // Drops any earlier subscription, so two subscriptions never feed the view at the same
        // time.
        RxJavaUtils.unSubscribe(vm);
        vm = queue.subscribe(
                messages -> {
                    boolean stickyDone = false, messageDone = false;

                    for (MessageQueue.MessageEntry message : messages) {
                        // Lists are sorted by category and then sticky-first, so these first
                        // matches come from the lowest categories.
                        if (message.sticky && !stickyDone) {
                            stickyDone = true;
                            view.showStickyMessage(message.resId);
                        }

                        if (!message.sticky && !messageDone) {
                            messageDone = true;
                            view.showMessage(message.resId);
                        }

                        if (stickyDone && messageDone) {
                            break;
                        }
                    }

                    if (!stickyDone) {
                        view.hideStickyMessage();
                    }
                });
    }

    @Override
    public void deactivate() {
        // Unsubscribing first means the view never receives the emptied list, while the replaying
        // subject still keeps that list, when dispatch is enabled, for the next activation.
        super.deactivate();
        queue.clearMessages();
    }

    @Override
    protected void onDeactivate() {
        RxJavaUtils.unSubscribe(vm);
    }

    @Override
    public void add(int resId, int category, boolean sticky) {
        queue.add(resId, category, sticky);
    }

    @Override
    public void removeCategory(int category) {
        queue.removeCategory(category);
    }

    @Override
    public void suspend() {
        queue.suspend();
    }
}
