/*
 * Drives a speech-to-text screen. Android SpeechRecognizer callbacks update the mic icon and
 * toasts on the attached view, and the first recognized string is handed to the view. When
 * sendTextCommand is called, a trailing period is dropped from the text. buildSendCommand then
 * wraps it into a SendAbstractCommand for the held HttpDevice, which SendAbstractCommandUseCase
 * sends. The text nested in the response is shown on the view, and failures become a message plus
 * an empty status. View calls are guarded by isAttached, except in onMicClick and the final
 * showListening call.
 */
package com.prilenia.ui8.speechtotext;

import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.cloud.voi.Capability;
import com.lordemex.data.service.mios.models.cloud.voi.Parameters;
import com.lordemex.data.service.mios.models.cloud.voi.SendAbstractCommand;
import com.lordemex.data.service.mios.models.cloud.voi.StatusSendAbstractCommand;
import com.lordemex.data.service.mios.models.cloud.voi.Value;
import com.lordemex.data.service.mios.models.cloud.voi.Variables;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.c.cloud.SendAbstractCommandUseCase;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SpeechToTextPresenterImpl extends BasePresenter<SpeechToTextView> implements SpeechToTextPresenter {
  private final HttpDevice device;

  public SpeechToTextPresenterImpl(SpeechToTextView view, HttpDevice device) {
    super(view);
    this.device = device;
  }
  /**
   * Static bridges let the anonymous error function and the local ResponseHandler in
   * sendTextCommand reach the private showText and showCommandText.
   */
  public static final void forwardText(SpeechToTextPresenterImpl thiz, String arg) {
    thiz.showText(arg);
  }
  public static final void forwardCommand(SpeechToTextPresenterImpl thiz, StatusSendAbstractCommand arg) {
    thiz.showCommandText(arg);
  }
  private final void showText(String text) {
    if (isAttached()) {
      view.showText(text);
    }
  }

  /**
   * Follows capabilities, text command, variables and text in turn; a null at any step, or a
   * detached view, leaves the screen unchanged.
   */
  private final void showCommandText(StatusSendAbstractCommand response) {
    String speech = null;
    Capability capability = response.getCapabilities();

    if (capability != null) {
      Variables variables = capability.getTextCommand();

      if (variables != null) {
        Value value = variables.getVariables();

        if (value != null) {
          speech = value.getText();

          if (speech != null && SpeechToTextPresenterImpl.this.isAttached()) {
            view.showText(speech);
          }
        }
      }
    }
  }
  /**
   * Switches the mic to its recording image once the recognizer is ready.
   */
  @Override
  public void onReadyForSpeech(Bundle params) {
    if (isAttached()) {
      view.setMicIcon(R.drawable.icon_mic_recording);
    }
  }

  @Override
  public void onBeginningOfSpeech() {
  }

  @Override
  public void onRmsChanged(float rmsdB) {
  }

  @Override
  public void onBufferReceived(byte[] buffer) {
  }

  /**
   * End of speech shows a toast and restores the idle mic image.
   */
  @Override
  public void onEndOfSpeech() {
    if (isAttached()) {
      view.showLongToastMessage("finished listening");
      view.setMicIcon(R.drawable.camera_mic_default);
    }
  }

  /**
   * Network timeout, audio, server and client errors keep the generic failure message. Other known
   * codes pick a specific string, for example ERROR_NO_MATCH shows ui8_no_match_please_try_again,
   * and unknown codes fall to the default.
   */
  @Override
  public void onError(int error) {
    int errorMessageResId = R.string.ui8_speech_recognition_failed;
    switch (error) {
      case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
      case SpeechRecognizer.ERROR_AUDIO:
      case SpeechRecognizer.ERROR_SERVER:
      case SpeechRecognizer.ERROR_CLIENT:
        break;

      case SpeechRecognizer.ERROR_NETWORK:
        errorMessageResId = R.string.ui8_network_error;
        break;

      case SpeechRecognizer.ERROR_NO_MATCH:
        errorMessageResId = R.string.ui8_no_match_please_try_again;
        break;

      case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
        errorMessageResId = R.string.ui8_insufficient_permissions;
        break;

      case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
        errorMessageResId = R.string.ui8_recognition_service_busy;
        break;

      case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
        errorMessageResId = R.string.ui8_no_speech_input;
        break;

      default:
        errorMessageResId = R.string.ui8_didnt_understand_please_try_again;
        break;
    }
    // The mic returns to its idle image after any error, but only while a view is attached.
    if (isAttached()) {
      view.showLongToastMessage(errorMessageResId);
      view.setMicIcon(R.drawable.camera_mic_default);
    }
  }

  @Override
  public void onResults(Bundle bundle) {
    handleResults(bundle);
  }
  @Override
  public void onPartialResults(Bundle partialResults) {
  }

  @Override
  public void onEvent(int eventType, Bundle params) {
  }

  /**
   * Only the first string of the RESULTS_RECOGNITION list is passed on; nothing happens when the
   * bundle has no such list.
   */
  private void handleResults(Bundle bundle) {
    ArrayList<String> matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

    if (matches != null && isAttached()) {
      view.setRecognizedText(matches.get(0));
    }
  }

  @Override
  public void onMicClick() {
    view.startListening();
  }
  /**
   * speech must be non-null, since its length is read first.
   */
  @Override
  public void sendTextCommand(String speech) {
    StringBuilder valueCommand = new StringBuilder("");

    // Drop a trailing period from the recognized text
    int textLength = speech.length();
    // Texts of two characters or fewer are kept as they are: "Lamp on." (length 8) becomes "Lamp
    // on", while "a." keeps its period.
    if (textLength > 2) {
      String lastCharacter = speech.substring(textLength - 1);

      if (Intrinsics.areEqual(lastCharacter, ".")) {
        String textCommand = speech.substring(0, textLength - 1);

        valueCommand.append(textCommand);
      } else {
        valueCommand.append(speech);
      }
    } else {
      valueCommand.append(speech);
    }

    String commandValue = valueCommand.toString();

    SendAbstractCommand command = buildSendCommand(commandValue);

    // Upstream errors become a normal emission. A message containing "500", such as "HTTP 500",
    // shows the server error string, and any other non-null message is shown as text. An empty
    // status is then emitted, so the success path runs.
    Observable<StatusSendAbstractCommand> observable = new SendAbstractCommandUseCase(command).execute().onErrorReturn(new Function<Throwable, StatusSendAbstractCommand>() {
      @Override
      public final StatusSendAbstractCommand apply(Throwable throwable) {
        String message = throwable.getMessage();
        if (message != null && StringsKt.contains((CharSequence) message,(CharSequence) "500", false)) {
          SpeechToTextPresenterImpl.this.showMessage(R.string.ui7_generic_update_500_server_error);
        } else {
          message = throwable.getMessage();
          if (message != null) {
            forwardText(SpeechToTextPresenterImpl.this,message);
          }
        }

        return new StatusSendAbstractCommand(null,null);
      }
    });
    // Bound function reference with this presenter as receiver; invoke casts each emitted status
    // and hands it to showCommandText through forwardCommand.
    final class ResponseHandler extends FunctionReferenceImpl implements Function1 {
      @Override
      public Object invoke(Object o) {
        handleResponse((StatusSendAbstractCommand) o);
        return Unit.INSTANCE;
      }

      public final void handleResponse(StatusSendAbstractCommand response) {
        forwardCommand(((SpeechToTextPresenterImpl) this.receiver),response);
      }

      ResponseHandler(SpeechToTextPresenterImpl presenter) {
        super(1, presenter, SpeechToTextPresenterImpl.class, "handleResponse", "handleResponse(Lcom/lordemex/data/service/mios/models/cloud/voi/StatusSendAbstractCommand;)V", 0);
      }
    }

    final ResponseHandler responseHandler = new ResponseHandler(this);
    final FunctionConsumer responseConsumer = new FunctionConsumer(responseHandler);
    // The error consumer wraps PrintStackTraceFunction, so an error still reaching subscribe only
    // prints its stack trace; the subscription is kept through addRequestDisposable.
    final PrintStackTraceFunction errorHandler = PrintStackTraceFunction.INSTANCE;
    final Object errorHandlerConsumer = errorHandler;

    addRequestDisposable(observable.subscribe((Consumer)responseConsumer, (Consumer)(errorHandlerConsumer != null ? new FunctionConsumer(errorHandler) : errorHandlerConsumer)));
    // The listening state is shown as soon as the request is subscribed, before any response
    // arrives.
    view.showListening();
  }

  /**
   * Uses the device's idPK and the value of states["voi_control"]["return"], or "" when that
   * group, entry or value is missing. These go with the fixed strings "text_command" and "send"
   * and the cleaned text as parameters.
   */
  public final SendAbstractCommand buildSendCommand(String commandValue) {
    String pkDevice= device.idPK;

    Map<String,HttpDeviceState> devicesMap = device.states.get("voi_control");
    DeviceState deviceState = devicesMap != null ? (DeviceState)devicesMap.get("return") : null;

    String state = deviceState!=null && deviceState.value!=null?deviceState.value:"";
    Parameters parameters = new Parameters(commandValue,"");
    SendAbstractCommand command = new SendAbstractCommand(pkDevice, state, "text_command", "send", parameters,"");


    return command;
  }
}
