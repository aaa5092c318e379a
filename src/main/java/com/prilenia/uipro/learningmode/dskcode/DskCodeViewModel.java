/*
 * Collects a key typed into five text fields, turns it into one integer and sends it through the
 * wizard interactor, with loading switched on while the request runs. The view binds the five
 * codePart fields; submitDskCode reads them through parseDskCode and subscribes to
 * setDeviceSpecificKey with callbacks that end loading. The constructor also registers a wizard
 * event listener, so an include_finished or include_finished_error event ends loading too,
 * whichever comes first. The title and the button state reach the toolbar through the ToolbarHost
 * getters, and attachView fires submitClicked.
 */
package com.prilenia.uipro.learningmode.dskcode;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.homeautomation.signature.R;
import com.prilenia.viewmodel.DoorbellViewModel;
import com.prilenia.base.view.utils.livedata.SingleLiveEvent;
import com.prilenia.ui.wifi.connection.WizardInteractor;
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost;
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon;
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DskCodeViewModel extends DoorbellViewModel implements ToolbarHost {
    private final MutableLiveData<CharSequence> title;
    /**
     * Each part holds the text of one code field, written by the view through its getter;
     * parseDskCode joins them in the order 1 to 5.
     */
    private final MutableLiveData<String> codePart1;
    private final MutableLiveData<String> codePart2;
    private final MutableLiveData<String> codePart3;
    private final MutableLiveData<String> codePart4;
    private final MutableLiveData<String> codePart5;
    /**
     * submitClicked is posted true from attachView; loadingState is posted true only after
     * setDeviceSpecificKey succeeds.
     */
    private final SingleLiveEvent<Boolean> submitClicked;
    private final SingleLiveEvent<Boolean> loadingState;
    /**
     * Returned by getEnabled; it starts as true and this class sets it nowhere else.
     */
    private final MutableLiveData<Boolean> buttonEnabled;

    public final SingleLiveEvent<Boolean> getSubmitClicked() {
        return this.submitClicked;
    }

    public final SingleLiveEvent<Boolean> getLoadingState() {
        return this.loadingState;
    }

    /**
     * Used both to send the parsed key and, in the constructor, to listen for wizard events.
     */
    private final WizardInteractor wizardInteractor;

    // Joins the five code fields into one number; null if any field is empty or the result is not a number.
    private final Integer parseDskCode() {
        // isEmpty turns true at the first part that is null or has length zero, and each later
        // check is then skipped, so a gap in any field gives null without reading the rest.
        boolean isEmpty;
        Integer result;
        CharSequence part1 = this.codePart1.getValue();
        if (part1 != null) {
            if (part1.length() != 0) {
                isEmpty = false;
            } else {
                isEmpty = true;
            }
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            CharSequence part2 = this.codePart2.getValue();
            if (part2 != null) {
                if (part2.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
            } else {
                isEmpty = true;
            }
        }

        if (!isEmpty) {
            CharSequence part3 = this.codePart3.getValue();
            if (part3 != null) {
                if (part3.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
            } else {
                isEmpty = true;
            }
        }

        if (!isEmpty) {
            CharSequence part4 = this.codePart4.getValue();
            if (part4 != null) {
                if (part4.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
            } else {
                isEmpty = true;
            }
        }

        if (!isEmpty) {
            CharSequence part5 = this.codePart5.getValue();
            if (part5 != null) {
                if (part5.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }
            } else {
                isEmpty = true;
            }
        }

        if (isEmpty) {
            result = null;
        } else {
            // Parts are joined as text before parsing, so leading zeros of the whole code drop
            // out: "00", "12", "3", "45", "6" give "00123456" and then 123456. All five parts are
            // known to be non-null here, so none turns into the text null.
            String code = this.codePart1.getValue() + this.codePart2.getValue();
            code = code + this.codePart3.getValue();
            code = code + this.codePart4.getValue();
            code = code + this.codePart5.getValue();
            Integer parsed = null;

            // parseInt accepts only an optional sign and decimal digits, and the result must fit
            // in an int: five parts of five digits make 25 digits, far past 2147483647, so the
            // exception is caught and the result stays null. A space or a letter in any part ends
            // the same way.
            try {
                parsed = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            result = parsed;
        }

        return result;
    }

    @Override
    public MutableLiveData<CharSequence> getTitle() {
        return this.title;
    }

    public final MutableLiveData<String> getCodePart5() {
        return this.codePart5;
    }

    public final MutableLiveData<String> getCodePart1() {
        return this.codePart1;
    }

    public final MutableLiveData<String> getCodePart4() {
        return this.codePart4;
    }

    public final MutableLiveData<String> getCodePart2() {
        return this.codePart2;
    }

    public final MutableLiveData<String> getCodePart3() {
        return this.codePart3;
    }

    public final void submitDskCode() {
        // Loading is switched on before the code is checked. It is switched off when the code is
        // invalid, by the callbacks below or by an include event from the wizard.
        this.setLoading(true);
        // The Integer is handled as a Number and passed on through intValue, which gives the same
        // int.
        Number code = (Number) this.parseDskCode();
        if (code != null) {
            Function1<ResultCommon, Unit> onSuccess = new Function1<ResultCommon, Unit>() {
                @Override
                public Unit invoke(ResultCommon it) {
                    // On success loading ends and loadingState fires true; the error callback only
                    // ends loading, so loadingState reports successful submissions alone.
                    DskCodeViewModel.this.setLoading(false);
                    DskCodeViewModel.this.getLoadingState().postValue(true);
                    return Unit.INSTANCE;
                }
            };
            Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
                @Override
                public Unit invoke(Throwable it) {
                    it.printStackTrace();
                    DskCodeViewModel.this.setLoading(false);
                    return Unit.INSTANCE;
                }
            };
            this.safeSubscribe(this.wizardInteractor.setDeviceSpecificKey(code.intValue()), onSuccess, onError);
        } else {
            this.setLoading(false);
        }

    }

    @Override
    public void attachView(View v) {
        // Uses postValue, so observers of submitClicked receive true on the main thread after this
        // returns; the code itself is not submitted here.
        this.submitClicked.postValue(true);
    }

    @Override
    public MutableLiveData<Boolean> getEnabled() {
        return this.buttonEnabled;
    }

    public DskCodeViewModel(Application application, WizardInteractor wizardInteractor) {
        super(application);
        this.wizardInteractor = wizardInteractor;
        this.submitClicked = new SingleLiveEvent<>();
        this.loadingState = new SingleLiveEvent<>();
        this.codePart1 = new MutableLiveData<>();
        this.codePart2 = new MutableLiveData<>();
        this.codePart3 = new MutableLiveData<>();
        this.codePart4 = new MutableLiveData<>();
        this.codePart5 = new MutableLiveData<>();
        // getAppString resolves the resource once, here in the constructor, so the title text is
        // fixed when the view model is created.
        this.title = new MutableLiveData<>(this.getAppString(R.string.ui8_enter_dsk_code));
        this.buttonEnabled = new MutableLiveData<>(true);
        Function1<WizardEvent, Unit> onWizardEvent = new Function1<WizardEvent, Unit>() {
            @Override
            public Unit invoke(WizardEvent wizardEvent) {
                String event = wizardEvent.getEvent();
                if (event != null) {
                    // Only the two include result names end loading; any other name, and a null
                    // name, leave the state as it is, so a pending submit stays loading until one
                    // of these events or a callback arrives.
                    switch (event) {
                        case "include_finished":
                        case "include_finished_error":
                            DskCodeViewModel.this.setLoading(false);
                            break;
                    }
                }
                return Unit.INSTANCE;
            }
        };
        this.wizardInteractor.onWizardEvent(onWizardEvent);
    }
}
