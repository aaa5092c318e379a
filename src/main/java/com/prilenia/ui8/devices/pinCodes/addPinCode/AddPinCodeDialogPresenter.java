/*
 * Presenter behind the add pin code dialog. submit validates the name and the pin, then sends a
 * new PinCode to PinCodeRepository.setPinCode with the item id. On success it rebuilds the pin
 * code from the XML response and hands it to the view. getState and setState copy the three view
 * model fields to and from a Parcelable SavedState so the dialog input survives recreation. The
 * app component fills repository during construction.
 */
package com.prilenia.ui8.devices.pinCodes.addPinCode;

import android.os.Parcel;
import android.os.Parcelable;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenter;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.models.devices.pincodes.PinCode;
import com.lordemex.domain.repositories.base.PinCodeRepository;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class AddPinCodeDialogPresenter extends BasePresenter<AddPinCodeView> implements AddPinCodePresenter {
    /**
     * Package-visible so AddPinCodeDialogPresenterMembersInjector can set it.
     */
    PinCodeRepository repository;
    private String itemId;
    private String regexPinCode;

    AddPinCodeDialogPresenter(AddPinCodeView view, String itemId, String regexPinCode) {
        super(view);
        // A null item id becomes "", so the repository call always receives a non-null id.
        this.itemId = "";
        if (itemId != null) {
            this.itemId = itemId;
        }

        // Regex that the pin code must match in full in submit.
        this.regexPinCode = regexPinCode;
        // Injection runs in the constructor because submit needs repository.
        ComponentHolder.getAppComponent().inject(this);
    }

    /**
     * Copies the submitted fields and, when the server response is non-empty, parses it as XML and
     * takes the text of the first UserCode element as userCodeId. For example, a response
     * containing <UserCode>5</UserCode> gives userCodeId "5". Parse failures are printed, and the
     * pin code is returned without a user code id.
     */
    private static PinCode buildPinCode(String pinCodeSaved, AddPinCodeViewModel viewModel) {
        PinCode pinCode = new PinCode();
        pinCode.pinCode = viewModel.pinCode.get();
        pinCode.name = viewModel.name.get();
        pinCode.deviceId = viewModel.deviceId.get();
        if (!pinCodeSaved.isEmpty()) {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try {
                    // Asks the parser to reject documents with a DOCTYPE declaration; a parser
                    // that lacks this feature throws, and that exception is ignored.
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    // The parser does not know this feature and keeps its defaults
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                ByteArrayInputStream bs = new ByteArrayInputStream(pinCodeSaved.getBytes());
                Document document = db.parse(bs);
                Node item = document.getElementsByTagName("UserCode").item(0);
                if (item != null) {
                    // Only when a UserCode element exists is its first child node, the element's
                    // text, read.
                    pinCode.userCodeId = item.getFirstChild().getNodeValue();
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return pinCode;
    }

    @Override
    public SavedState getState() {
        // Snapshot of the current input, taken from the view model the view exposes.
        return new SavedState(this.view.getViewModel().name.get(), this.view.getViewModel().pinCode.get(), this.view.getViewModel().deviceId.get());
    }

    @Override
    public void setState(SavedState savedState) {
        // A null state leaves the view model untouched.
        if (savedState != null) {
            this.view.getViewModel().name.set(savedState.name);
            this.view.getViewModel().pinCode.set(savedState.pinCode);
            this.view.getViewModel().deviceId.set(savedState.deviceId);
        }

    }

    @Override
    public void submit(AddPinCodeViewModel viewModel) {
        // The checks run in order, so only the first failure is reported. The name must be 1 to 20
        // letters, digits or whitespace: "Front Door" passes, while "Door!" and an empty name
        // fail. The pin must then match regexPinCode in full.
        if (!viewModel.name.get().matches("[a-zA-Z0-9\\s]{1,20}")) {
            this.showMessage(R.string.ui7_pin_name_error);
        } else if (!viewModel.pinCode.get().matches(this.regexPinCode)) {
            this.showMessage(R.string.ui7_pin_error);
        } else {
            // The request pin code carries no userCodeId; the id comes back only in the response
            // that buildPinCode parses.
            PinCode pinCode = new PinCode();
            pinCode.name = viewModel.name.get();
            pinCode.pinCode = viewModel.pinCode.get();
            pinCode.deviceId = viewModel.deviceId.get();
            // The subscription is registered with the base presenter. Success passes the rebuilt
            // pin code to the view, and any error shows the server connection message.
            this.addRequestDisposable(this.repository.setPinCode(pinCode, this.itemId).subscribe((response) -> {
                this.view.onPinCodeSaved(buildPinCode(response, viewModel));
            }, (throwable) -> {
                this.showMessage(R.string.error_message_connecting_to_server);
            }));
        }
    }

    /**
     * Parcelable copy of the dialog input; the read order in the Parcel constructor must match
     * writeToParcel: name, then pinCode, then deviceId.
     */
    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private String name;
        private String pinCode;
        private String deviceId;

        protected SavedState(Parcel in) {
            this.name = in.readString();
            this.pinCode = in.readString();
            this.deviceId = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.pinCode);
            dest.writeString(this.deviceId);
        }

        public SavedState(String name, String pinCode, String deviceId) {
            this.name = name;
            this.pinCode = pinCode;
            this.deviceId = deviceId;
        }
    }
}
