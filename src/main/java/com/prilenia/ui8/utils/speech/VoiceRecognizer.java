/*
 * Wraps the platform SpeechRecognizer for free-form dictation in the device's default language.
 * The constructor builds one recognition intent with silence and minimum-length timings, and
 * attaches the caller's listener, which receives all results. startListening uses that intent once
 * microphone permission is granted; otherwise it requests the permission with the caller's request
 * code, so listening starts only if startListening is called again after the grant. destroy
 * releases the recognizer when the owner goes away.
 */
package com.prilenia.ui8.utils.speech;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.homeautomation.signature.R;

import java.util.Locale;

public class VoiceRecognizer
{
    private final Activity activity;
    private final int requestCode;
    private final Intent recognizerIntent;
    private final SpeechRecognizer speechRecognizer;

    /**
     * Timings in milliseconds, copied into the intent once in the constructor, so changing these
     * fields afterwards does not affect recognition.
     */
    private int completeSilenceMillis = 3000;
    private int possibleSilenceMillis = 1000;
    private int minLengthMillis = 500;
    private String dictationModeExtraKey = "android.speech.extra.DICTATION_MODE";


    public VoiceRecognizer( Activity activity, RecognitionListener recognitionListener, int requestCode )
    {
        this.activity = activity;
        this.requestCode = requestCode;

        this.speechRecognizer = android.speech.SpeechRecognizer.createSpeechRecognizer( activity );

        this.recognizerIntent = new Intent( android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH );
        this.recognizerIntent.putExtra(
            android.speech.RecognizerIntent.EXTRA_LANGUAGE_MODEL, android.speech.RecognizerIntent.LANGUAGE_MODEL_FREE_FORM );

        this.recognizerIntent.putExtra( android.speech.RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName() );

        // Speech must last at least 500 ms; 1000 ms of silence may end the input and 3000 ms of
        // silence ends it.
        this.recognizerIntent.putExtra( "android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", minLengthMillis );
        this.recognizerIntent.putExtra( "android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", possibleSilenceMillis );
        this.recognizerIntent.putExtra( "android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", completeSilenceMillis );

        this.recognizerIntent.putExtra( dictationModeExtraKey, true );

        this.recognizerIntent.putExtra( android.speech.RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag() );

        this.speechRecognizer.setRecognitionListener( recognitionListener );
    }

    public void cancel()
    {
        speechRecognizer.cancel();
    }

    /**
     * Releases the recognizer and its service connection; the owner calls it when it is destroyed.
     */
    public void destroy()
    {
        speechRecognizer.destroy();
    }

    public void startListening()
    {
        if ( hasAudioPermission() )
        {
            speechRecognizer.startListening( recognizerIntent );
        }
        else
        {
            // The rationale toast appears only when the system reports that the user has declined
            // before; the permission request is made either way.
            if ( ActivityCompat.shouldShowRequestPermissionRationale( activity, Manifest.permission.RECORD_AUDIO ) )
            {
                Toast.makeText( activity, R.string.ui8_permission_to_access_microphone, Toast.LENGTH_LONG ).show();
            }

            requestAudioPermission();
        }
    }

    private Boolean hasAudioPermission()
    {
        return ContextCompat.checkSelfPermission( activity, Manifest.permission.RECORD_AUDIO ) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestAudioPermission()
    {
        ActivityCompat.requestPermissions(
            activity,
            new String[] { Manifest.permission.RECORD_AUDIO },
            requestCode );
    }
}
