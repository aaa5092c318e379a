/*
 * Reads every key-value entry stored for the last account and reduces them to a map from
 * controller id to picture value.
 */
package com.lordemex.domain.controller2;

import android.text.TextUtils;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controllerPairing.ControllerPictureUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class GetAccountCredentials implements UseCase<Map<String, String>> {

  @Override
  public Observable<Map<String, String>> execute() {
    Account account = Injection.provideAccounts().getLastAccount();
    // With no last account, the stream fails with a plain Throwable instead of throwing.
    if (account == null) {
		return Observable.error(new Throwable("Account is null"));
    }
    return account.getCredentialsService().getAllKvsValuesForAccount().map((Func1<List<Map<String, String>>, Map<String, String>>) strings -> {
      Map<String, String> kvs = new HashMap<>();
      // A null list gives an empty map. An entry is kept only when its key is a controller picture
      // key and its value is non-empty. A later entry for the same controller id overwrites an
      // earlier one.
      if (strings != null) {
		int listSize = strings.size();
		for (int i = 0; i < listSize; i++) {
			Observable.from(strings.get(i).entrySet()).forEach(stringStringEntry -> {
				final String value = stringStringEntry.getValue();
				if (ControllerPictureUtil.isControllerPicture(stringStringEntry.getKey()) && !TextUtils.isEmpty(value)) {
					kvs.put(ControllerPictureUtil.getControllerIdFromPicture(stringStringEntry.getKey()), value);
				}
          });
        }
      }
      return kvs;
    }).compose(RxUtils.applySchedulers());
  }

}
