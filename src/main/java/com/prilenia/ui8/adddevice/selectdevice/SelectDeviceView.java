/*
 * Presenter contract for the step picker, receiving the chosen step index as an Integer result.
 */
package com.prilenia.ui8.adddevice.selectdevice;

import com.prilenia.support.ResultListener;
import com.prilenia.messaging.Presenter;

public interface SelectDeviceView extends Presenter, ResultListener<Integer>
{

}
