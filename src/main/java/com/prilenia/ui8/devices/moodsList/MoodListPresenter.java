/*
 * Presenter contract that also receives moods from rows through ResultListener.
 */
package com.prilenia.ui8.devices.moodsList;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;

public interface MoodListPresenter extends Presenter, ResultListener<Mood>
{

}
